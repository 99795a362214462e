/*
 * Screen that shows the app's information text in a bundled condensed font, with two buttons that
 * reveal terms-of-use or privacy-policy scroll views and a close button that hides both. System UI
 * visibility is set from AApplication flags in onCreate and again on each resume. Back finishes
 * the screen with a slide-down animation. On the first window-focus change, once layout has given
 * the buttons real widths, each button's label is shrunk until it fits.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nanshi.jianshenjiddoysagd.R;

public class Instructions_Activity extends Activity implements android.view.View.OnClickListener {

	private TextView infoText;
	/**
	 * Becomes true after the first window-focus change, so button text is fitted only once per
	 * activity instance.
	 */
	private boolean focusHandled;

	private Button hiddenViewCloseButton;
	private Button termsOfUseButton;
	private Button privacyPolicyButton;

	private ScrollView hiddenScrollViewTerms;
	private ScrollView hiddenScrollViewPrivacy;

	private Typeface font;

	/**
	 * Hides the status bar on API 16 and up, and Amazon devices keep the system bars.
	 */
	@SuppressLint("InlinedApi")
	private void applySystemUiVisibility() 
	{
		// fullScreen is checked before amazonStore, so when both are set the Amazon-manufacturer
		// branch is never reached.
		if (AApplication.getInstance().fullScreen)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		} 
		else if (AApplication.getInstance().amazonStore)
		{
			if (Build.MANUFACTURER.equals("Amazon"))
			{
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
			else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
	}

	// Shrinks the text size until the text fits within the view's inner width
	private void fitTextToWidth(TextView usedView)
	{
		float availableWidth = usedView.getWidth() - usedView.getPaddingLeft() - usedView.getPaddingRight();
		TextPaint myTextPaint = usedView.getPaint();
		Rect bounds = new Rect();
		// getTextBounds measures the tight box of the whole label string at the paint's current
		// text size.
		myTextPaint.getTextBounds(usedView.getText().toString(), 0, usedView.getText().toString().length(), bounds);
		float textWidth = bounds.width();

		// Each pass drops the size by one pixel and remeasures, keeping a 10 px margin; e.g. with
		// a 200 px inner width, shrinking continues until the measured bounds are 190 px or less.
		while (textWidth > (availableWidth - 10)) 
		{
			usedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, usedView.getTextSize() - 1);
			usedView.getPaint().getTextBounds(usedView.getText().toString(), 0, usedView.getText().toString().length(), bounds);
			textWidth = bounds.width();
		}
	}

	private void finishWithTransition()
	{
		finish();
	    // Called right after finish so the slide-down animations replace the default exit
	    // transition.
	    overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
	}

	@Override
	public void onClick(View usedView) 
	{
		// The terms and privacy branches each hide the other scroll view first, so at most one
		// panel shows at a time alongside the close button.
		if (usedView.getId() == R.id.hiddenViewCloseButton)
		{
			hiddenScrollViewTerms.setVisibility(View.INVISIBLE);
			hiddenScrollViewPrivacy.setVisibility(View.INVISIBLE);
			hiddenViewCloseButton.setVisibility(View.INVISIBLE);
		} 
		else if (usedView.getId() == R.id.termsOfUseButton)
		{
			hiddenScrollViewPrivacy.setVisibility(View.INVISIBLE);
			hiddenScrollViewTerms.setVisibility(View.VISIBLE);
			hiddenViewCloseButton.setVisibility(View.VISIBLE);
		}
		else if (usedView.getId() == R.id.privacyPolicyButton)
		{
			hiddenScrollViewTerms.setVisibility(View.INVISIBLE);
			hiddenScrollViewPrivacy.setVisibility(View.VISIBLE);
			hiddenViewCloseButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions);
		applySystemUiVisibility();

		// Lets the hardware volume keys adjust the media stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		infoText = (TextView)findViewById(R.id.infoText);
		infoText.setText(R.string.Information_text_ab_free);
		focusHandled = false;

		hiddenViewCloseButton = (Button)findViewById(R.id.hiddenViewCloseButton);
		hiddenViewCloseButton.setOnClickListener(this);

		termsOfUseButton = (Button)findViewById(R.id.termsOfUseButton);
		termsOfUseButton.setOnClickListener(this);

		privacyPolicyButton = (Button)findViewById(R.id.privacyPolicyButton);
		privacyPolicyButton.setOnClickListener(this);

		hiddenScrollViewTerms = (ScrollView)findViewById(R.id.hiddenScrollViewTerms);
    	hiddenScrollViewPrivacy = (ScrollView)findViewById(R.id.hiddenScrollViewPrivacy);

		// createFromAsset throws if this font file is not present in the app's assets.
		font = Typeface.createFromAsset(getAssets(), "DejaVuSansCondensed.ttf");
		infoText.setTypeface(font);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{		
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finishWithTransition();
			handled = true;
		}

		// Keys other than back fall through to default handling; back returns true so the event
		// counts as consumed.
		if (!handled) 
		{
			return super.onKeyUp(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		applySystemUiVisibility();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		Log.d("workouttonLayout", "workoutt onWindowFocusChanged called");
		// Button widths are only known once the window is laid out
		if (!focusHandled)
		{
			fitTextToWidth(termsOfUseButton);
			fitTextToWidth(privacyPolicyButton);
		}
		// Set even when fitting was skipped, so later focus changes, such as returning from a
		// dialog, never shrink the text again.
		focusHandled = true;
	}
}
