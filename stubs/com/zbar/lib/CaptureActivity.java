/*
 * Stand-in for the ZBar camera scanner (a device, not rebuilt): a plain Activity. A scan ends with
 * RESULT_OK and the scanned text in the "qrCode" extra.
 */
package com.zbar.lib;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
