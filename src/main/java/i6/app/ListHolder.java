package i6.app;

import java.util.ArrayList;
import java.util.HashMap;

public class ListHolder {
	public Object adapter;
	public ArrayList<HashMap> items;
	/**
	 * items starts empty.
	 */
	public ListHolder(iCv6 cv, byte tag) {
		items = new ArrayList<HashMap>();
	}
}
