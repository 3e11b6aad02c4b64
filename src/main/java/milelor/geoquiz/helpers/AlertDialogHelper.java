/*
 * Builds and shows the game's small untitled dialogs, each a header, a body text and buttons wired
 * to click listeners. Every dialog is created fresh on each call and closes itself when a button
 * is pressed. The rating dialog can also send the player to the store page for this package
 * through launchMarket, which falls back to a toast when nothing can open it.
 */
package milelor.geoquiz.helpers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import milelor.geoquiz.R;

public class AlertDialogHelper {
	
	public static void LicenseDialog(final Context context) {
		final Dialog dialog = new Dialog(context);
		// The window feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_license);
		
		Button close = (Button) dialog.findViewById(R.id.close);
		TextView header = (TextView) dialog.findViewById(R.id.header);
		TextView content = (TextView) dialog.findViewById(R.id.content);
		
		header.setText(context.getText(R.string.licenseDialogHeader).toString());
		content.setText(context.getText(R.string.licenseDialogContent).toString());
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plays the click sound before dismissing, so the sound is heard on the same tap
				// that closes the dialog.
				MusicVibrationHelper.nextClickEvent(context);
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	public static void NewLevel(final Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Uses the same layout as the license dialog, so the close, header and content view IDs
		// below resolve the same way and only the strings differ.
		dialog.setContentView(R.layout.dialog_license);
		
		Button close = (Button) dialog.findViewById(R.id.close);
		TextView header = (TextView) dialog.findViewById(R.id.header);
		TextView content = (TextView) dialog.findViewById(R.id.content);
		
		header.setText(context.getText(R.string.newLevelDialogHeader).toString());
		content.setText(context.getText(R.string.newLevelDialogContent).toString());
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MusicVibrationHelper.nextClickEvent(context);
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	public static void MarkAppDialog(final Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_markapp);
		
		Button close = (Button) dialog.findViewById(R.id.close);
		Button markapp = (Button) dialog.findViewById(R.id.markapp);
		TextView header = (TextView) dialog.findViewById(R.id.header);
		TextView content = (TextView) dialog.findViewById(R.id.content);
		
		header.setText(context.getText(R.string.markAppDialogHeader).toString());
		content.setText(context.getText(R.string.markAppDialogContent).toString());
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MusicVibrationHelper.nextClickEvent(context);
				dialog.dismiss();
			}
		});
		
		markapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the close button, this one plays no click sound; it opens the store page
				// and then dismisses.
				launchMarket(context);
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Builds a view intent for a market URI carrying this app's package name, so the link always
	 * points at the running package.
	 */
	public static void launchMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
        	context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
        	Toast.makeText(context, R.string.connectionProblem, Toast.LENGTH_LONG).show();
        }
	}
	
}
