package i6.runlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;

import i6.runlibrary.tools.FileHelper;

import java.io.IOException;

/**
 * prepare opens the capture permission dialog, and the host activity must pass its result to
 * onActivityResult; a start asked for before the grant runs once it arrives
 */
public class ScreenRecorder
{
	public static ScreenRecorder instance;
	/**
	 * request code matched in onActivityResult
	 */
	public static final int REQUEST_CODE = 0x1A5C;

	private final Activity activity;
	private final MediaProjectionManager manager;
	private final MediaRecorder recorder = new MediaRecorder();
	private MediaProjection projection;
	private VirtualDisplay display;
	private Intent resultData;
	private int resultCode;
	private String path;
	private int width, height, bitRate, dpi;
	private boolean recording, startWhenGranted, prepared;

	public ScreenRecorder(Activity activity)
	{
		this.activity = activity;
		manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
	}

	public void prepare(String path, int width, int height, int bitRate, int dpi)
	{
		reconfigure(path, width, height, bitRate, dpi);
		activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
	}

	public void reconfigure(String path, int width, int height, int bitRate, int dpi)
	{
		setRecording(false);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		this.path = path;
		this.width = width > 0 ? width : dm.widthPixels;
		this.height = height > 0 ? height : dm.heightPixels;
		// default bit rate is 5 bits per pixel per second: 1080 by 1920 gives 10,368,000
		this.bitRate = bitRate > 0 ? bitRate : this.width * this.height * 5;
		this.dpi = dpi > 0 ? dpi : dm.densityDpi;
		configure();
	}

	/**
	 * MediaRecorder needs a reset and a full setup after every stop, so this runs again after each
	 * recording, and every recording writes to the same path
	 */
	private void configure()
	{
		recorder.reset();
		prepared = false;
		recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setVideoSize(width, height);
		recorder.setVideoEncodingBitRate(bitRate);
		recorder.setVideoFrameRate(30);
		FileHelper.createFile(path, false);
		recorder.setOutputFile(path);
		try
		{
			recorder.prepare();
			// prepared stays false when prepare fails, and setRecording then refuses to start
			prepared = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
		{
			this.resultCode = resultCode;
			resultData = data;
			if (startWhenGranted)
			{
				setRecording(true);
			}
		}
	}

	public void setRecording(boolean on)
	{
		if (on && !recording)
		{
			// without a grant the start is remembered and onActivityResult performs it
			startWhenGranted = resultData == null;
			if (startWhenGranted || !prepared)
			{
				return;
			}
			if (projection == null)
			{
				// one grant's result data yields one projection, which is then kept across
				// recordings
				projection = manager.getMediaProjection(resultCode, resultData);
				if (projection == null)
				{
					return;
				}
				projection.registerCallback(new MediaProjection.Callback()
				{
					@Override
					public void onStop()
					{
						setRecording(false);
						// stopped by the system: its display is dead and its grant spent, so ask for a new one
						if (projection != null)
						{
							display.release();
							display = null;
							projection = null;
							resultData = null;
							activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
						}
					}
				}, null);
			}
			if (display == null)
			{
				display = projection.createVirtualDisplay("ScreenRecorder", width, height, dpi,
					DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
			}
			else
			{
				// a virtual display kept from an earlier recording gets the current size and the
				// newly prepared recorder's surface
				display.resize(width, height, dpi);
				display.setSurface(recorder.getSurface());
			}
			recorder.start();
			recording = true;
		}
		else if (!on)
		{
			startWhenGranted = false;
			if (recording)
			{
				recorder.stop();
				// detaches the surface before configure resets the recorder behind it
				display.setSurface(null);
				recording = false;
				configure();
			}
		}
	}

	public boolean isRecording()
	{
		return recording;
	}

	/**
	 * the recorder is released, so this instance cannot record again afterwards
	 */
	public void release()
	{
		setRecording(false);
		recorder.release();
		if (display != null)
		{
			display.release();
		}
		if (projection != null)
		{
			projection.stop();
			projection = null;
		}
	}
}
