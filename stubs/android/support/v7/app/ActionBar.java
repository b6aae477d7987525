// Stand-in for appcompat-v7's ActionBar (not on Maven Central): delegates to the platform android.app.ActionBar it wraps.
package android.support.v7.app;

import android.view.View;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public CharSequence getSubtitle() {
        return bar.getSubtitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    public View getCustomView() {
        return bar.getCustomView();
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
    }

    public int getDisplayOptions() {
        return bar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        bar.setDisplayOptions(options);
    }

    public int getHeight() {
        return bar.getHeight();
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
