/*
 * Builds and shows a loading dialog whose content is an inflated layout with a red circular
 * progress bar. It returns the dialog so the caller can dismiss it.
 */
package com.ev123.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.prinerio.R;
import com.ev123.customview.CircleProgressBar;

public class DialogUtil {

	public static AlertDialog showDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.mdialog, null);
		CircleProgressBar progressBarWithoutBg = (CircleProgressBar) layout
				.findViewById(R.id.progressWithoutBg);
		progressBarWithoutBg
				.setColorSchemeResources(android.R.color.holo_red_light);
		AlertDialog alertDialog = builder.create();
		// A freshly created dialog is not yet showing, so show always runs here.
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
		alertDialog.setCanceledOnTouchOutside(true);
		// This call comes last, so the back key cannot dismiss the dialog and the caller must
		// close it.
		alertDialog.setCancelable(false);
		alertDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
		// The builder got no view, so the layout is placed directly on the window after show.
		alertDialog.getWindow().setContentView(layout);
		return alertDialog;
	}

}
