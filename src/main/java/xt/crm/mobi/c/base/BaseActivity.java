package xt.crm.mobi.c.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Gives each screen the controller, then lets it build its content in {@link #setContent()}.
 */
public abstract class BaseActivity extends Activity {

	/** The screen in front, for dialogs raised from the background. */
	public static Activity current;

	public Ctrler ctrler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctrler = Ctrler.getInstance(this);
		// Called after ctrler is set, so setContent can use it.
		setContent();
	}

	protected void setContent() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		current = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears only its own entry, so it never erases a screen that has already come to the
		// front.
		if (current == this) {
			current = null;
		}
	}
}
