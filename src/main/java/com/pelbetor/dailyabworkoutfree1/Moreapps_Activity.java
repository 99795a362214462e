/*
 * Shows a screen of links to related workout apps, each with a free and a full button, and sends
 * each tap to an app store chosen by application-wide flags. onCreate inflates the layout,
 * registers this activity as the click listener of every button, and under showAds hides the free
 * buttons and relabels the full ones. The singleton flags fullScreen, amazonStore and showAds are
 * read in that order of precedence, both by applySystemUiFlags and by onClick. onClick maps the
 * tapped id to a package name or product code and launches the matching store intent after logging
 * an analytics event. The first window focus change shrinks all label and button text to fit,
 * once, and the back key closes the screen with a slide-down animation.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.nanshi.jianshenjiddoysagd.R;

public class Moreapps_Activity extends Activity implements OnClickListener
{
	/**
	 * Label views whose only use in this class is to be resized by shrinkTextToFit after layout;
	 * each labelN is bound to the textViewN id of the same digit, and the field order does not
	 * follow the digits.
	 */
	private TextView label1;
	private TextView label7;
	private TextView label2;
	private TextView label3;
	private TextView label4;
	private TextView label5;
	private TextView label6;
	private TextView yogaFullText;
	/**
	 * Store buttons, one free and one full per app; onCreate registers each with this activity as
	 * its click listener, and the focus handler resizes their text with the labels.
	 */
	private Button abFreeButton;
	private Button abFullButton;
	private Button workoutsFreeButton;
	private Button workoutsFullButton;
	private Button buttFreeButton;
	private Button buttFullButton;
	private Button armFreeButton;
	private Button armFullButton;
	private Button cardioFreeButton;
	private Button cardioFullButton;
	private Button legFreeButton;
	private Button legFullButton;
	private Button yogaFreeButton;
	private Button yogaFullButton;
	/**
	 * Becomes true after the first window focus change has run the text fitting, so later focus
	 * changes, such as coming back from a store page, do not shrink the text a second time;
	 * onCreate resets it for each new instance.
	 */
	private boolean focusHandled;
	
	/**
	 * Lint's inlined-API warning is suppressed because the flag constants are compiled into this
	 * class; each FULLSCREEN request sits behind a JELLY_BEAN check, the level where that flag was
	 * added.
	 */
	@SuppressLint("InlinedApi")
	private void applySystemUiFlags() {
		// fullScreen is tested first, so when it and amazonStore are both set the amazonStore
		// branch never runs; when neither is set the decor view's flags are left as they are.
		if (AApplication.getInstance().fullScreen) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN); 
			}
		} else if (AApplication.getInstance().amazonStore) {
			// Only a manufacturer string equal to "Amazon", compared case-sensitively, gets the
			// visible request; any other device in this branch gets the same fullscreen request as
			// the fullScreen case.
			if (Build.MANUFACTURER.equals("Amazon")) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE); 
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN); 
			}
		}
	}
	
	// Reduces the text size until the text fits inside the view's padded width.
	private void shrinkTextToFit(TextView label) {
		// Available width is the laid-out width minus both horizontal paddings, and getWidth stays
		// 0 until layout has run, which is why the caller waits for window focus. Example: width
		// 240 with 20 px padding on each side gives 200.
		float width = label.getWidth() - label.getPaddingLeft() - label.getPaddingRight();
        TextPaint paint = label.getPaint();
        Rect boundsRect = new Rect();

        // getTextBounds measures the tight box around the drawn glyphs, which can be narrower than
        // the advance width the view lays the text out with.
        paint.getTextBounds(label.getText().toString(), 0, label.getText().toString().length(), boundsRect);
        float textWidth = boundsRect.width();

        // A 10 px margin is kept under the available width. Example: 200 px available and bounds
        // of 215 px gives 215 > 190, so the size drops one pixel at a time, remeasuring each step,
        // until the bounds are 190 px or less; text already inside the margin keeps its size.
        while(textWidth > width - 10) {
                // The unit is given as pixels because getTextSize returns pixels; the one-argument
                // setTextSize would read the value as scaled pixels and change the size by the
                // display scale rather than by one.
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.getTextSize()
                                - 1);
                label.getPaint().getTextBounds(label.getText().toString(), 0,
                                label.getText().toString().length(), boundsRect);
                textWidth = boundsRect.width();
        }
	}
	
	/**
	 * overridePendingTransition has to follow finish so the slide-down resources replace the
	 * default exit transition for this close.
	 */
	private void closeWithAnimation() {
		finish();
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret;
		
	    // Back is handled on key release and consumed without calling super, so the framework's
	    // own back handling does not also finish the activity without the custom animation; every
	    // other key goes to the framework.
	    if (keyCode == KeyEvent.KEYCODE_BACK) { 
	        closeWithAnimation();
	        ret = true;
	    } else {
	    	ret = super.onKeyUp(keyCode, event);
	    }
	    
	    return ret;
	}

  /**
   * Adds nothing beyond the framework call; the super calls in onStart and onStop are required,
   * since Activity throws SuperNotCalledException when they are skipped.
   */
  @Override
  protected void onStart() {
      super.onStart();
  }

  @Override
  protected void onStop(){
     super.onStop();
   }
  
  @Override
  public void onClick(View v) {
	  // Each branch matches one button id, and inside it the flags are tested in the fixed order
	  // fullScreen, amazonStore, showAds; the first set flag picks the store and the rest are not
	  // read, and if none is set the tap does nothing. Every store branch logs its event before
	  // launching, so the event is recorded even when the toast is shown instead.
	  if(v.getId() == R.id.abFreeButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Ab Free");
	  		  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailyabworkoutfree1");
	  		  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

	  		  // queryIntentActivities with MATCH_DEFAULT_ONLY lists the activities able to take
	  		  // this implicit intent; an empty list means startActivity would have no target, so a
	  		  // long toast is shown and nothing is launched.
	  		  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Ab Free");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailyabworkoutfree1")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Ab Free");
			  // This branch builds an intent with a custom action and no data URI; the product is
			  // named only by the product_details_ean string extra, whose value differs for every
			  // button.
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860132");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.abFullButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Ab Full");
			  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailyabworkoutpaid");
			  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

			  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Ab Full");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailyabworkoutpaid")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Ab Full");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860125");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.buttFreeButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Butt Free");
	  		  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailybuttworkoutfree");
	  		  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

	  		  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Butt Free");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailybuttworkoutfree")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Butt Free");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860170");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.buttFullButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Butt Full");
			  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailybuttworkoutpaid");
			  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

			  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Butt Full");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailybuttworkoutpaid")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Butt Full");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860163");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.armFreeButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Arm Free");
	  		  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailyarmworkoutfree");
	  		  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

	  		  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Arm Free");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailyarmworkoutfree")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Arm Free");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860156");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.armFullButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Arm Full");
			  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailyarmworkoutpaid");
			  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

			  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Arm Full");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailyarmworkoutpaid")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Arm Full");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860149");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.cardioFreeButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Cardio Free");
	  		  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailycardioworkoutfree");
	  		  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

	  		  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Cardio Free");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailycardioworkoutfree")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Cardio Free");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860194");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.cardioFullButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Cardio Full");
			  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailycardioworkoutpaid");
			  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

			  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Cardio Full");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailycardioworkoutpaid")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Cardio Full");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860187");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.legFreeButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Leg Free");
	  		  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailylegworkoutfree");
	  		  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

	  		  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Leg Free");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailylegworkoutfree")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Leg Free");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860217");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.legFullButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Leg Full");
			  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailylegworkoutpaid");
			  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

			  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Leg Full");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailylegworkoutpaid")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Leg Full");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043860200");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.workoutsFreeButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Workouts Free");
	  		  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailyworkoutsfree");
	  		  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

	  		  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Workouts Free");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailyworkoutsfree")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Workouts Free");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043894090");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.workoutsFullButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Workouts Full");
			  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailyworkoutspaid");
			  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

			  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Workouts Full");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailyworkoutspaid")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Workouts Full");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043938633");
	          startActivity(intent);
		  }
	  } else if (v.getId() == R.id.yogaFreeButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Yoga Free");
	  		  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailyyogafree");
	  		  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

	  		  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Yoga Free");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailyyogafree")));
		  } else if (AApplication.getInstance().showAds) {
			  // Nothing is opened in the Nook store for this app
		  }
	  } else if (v.getId() == R.id.yogaFullButton) {
		  if(AApplication.getInstance().fullScreen) {
			  FlurryAgent.logEvent("More Workouts: Google - Clicked Get Yoga Full");
			  Uri marketUri = Uri.parse("market://details?id=" + "com.pelbetor.dailyyogapaid");
			  Intent reviewIntent = new Intent(Intent.ACTION_VIEW)
	                        .setData(marketUri);

			  if (getPackageManager().
	                      queryIntentActivities(reviewIntent, PackageManager.MATCH_DEFAULT_ONLY)
	                      .size() > 0) {
	                  startActivity(reviewIntent);
	          } else {
	                  Toast.makeText(getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
	          }
		  } else if (AApplication.getInstance().amazonStore) {
			  FlurryAgent.logEvent("More Workouts: Amazon - Clicked Get Yoga Full");
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + "com.pelbetor.dailyyogapaid")));
		  } else if (AApplication.getInstance().showAds) {
			  FlurryAgent.logEvent("More Workouts: Nook - Clicked Get Yoga Full");
			  Intent intent = new Intent();
	          intent.setAction("com.bn.sdk.shop.details");
	          intent.putExtra("product_details_ean", "2940043949073");
	          startActivity(intent);
		  }
	  }
  }
  
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		// setContentView has to come before every findViewById below, since the lookups search the
		// inflated moreapps layout; the UI flags are applied here and again in onResume.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		applySystemUiFlags();
		// Reset so the first focus change of this instance performs the one-time text fitting.
		focusHandled = false;
		
		label1 = (TextView)findViewById(R.id.textView1);
		label7 = (TextView)findViewById(R.id.textView7);
		label2 = (TextView)findViewById(R.id.textView2);
		label3 = (TextView)findViewById(R.id.textView3);
		label4 = (TextView)findViewById(R.id.textView4);
		label5 = (TextView)findViewById(R.id.textView5);
		label6 = (TextView)findViewById(R.id.textView6);
		yogaFullText = (TextView)findViewById(R.id.yogaFullText);
		
		// Hardware volume keys on this screen adjust the media stream rather than the default
		// stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// All buttons share this activity as listener, so onClick tells them apart only by view
		// id.
		abFreeButton = (Button)findViewById(R.id.abFreeButton);
		abFreeButton.setOnClickListener(this);
		
		abFullButton = (Button)findViewById(R.id.abFullButton);
		abFullButton.setOnClickListener(this);
		
		buttFreeButton = (Button)findViewById(R.id.buttFreeButton);
		buttFreeButton.setOnClickListener(this);
		
		buttFullButton = (Button)findViewById(R.id.buttFullButton);
		buttFullButton.setOnClickListener(this);
		
		armFreeButton = (Button)findViewById(R.id.armFreeButton);
		armFreeButton.setOnClickListener(this);
		
		armFullButton = (Button)findViewById(R.id.armFullButton);
		armFullButton.setOnClickListener(this);
		
		cardioFreeButton = (Button)findViewById(R.id.cardioFreeButton);
		cardioFreeButton.setOnClickListener(this);
		
		cardioFullButton = (Button)findViewById(R.id.cardioFullButton);
		cardioFullButton.setOnClickListener(this);
		
		legFreeButton = (Button)findViewById(R.id.legFreeButton);
		legFreeButton.setOnClickListener(this);
		
		legFullButton = (Button)findViewById(R.id.legFullButton);
		legFullButton.setOnClickListener(this);
		
		workoutsFreeButton = (Button)findViewById(R.id.workoutsFreeButton);
		workoutsFreeButton.setOnClickListener(this);
		
		workoutsFullButton = (Button)findViewById(R.id.workoutsFullButton);
		workoutsFullButton.setOnClickListener(this);
		
		yogaFreeButton = (Button)findViewById(R.id.yogaFreeButton);
		yogaFreeButton.setOnClickListener(this);
		
		yogaFullButton = (Button)findViewById(R.id.yogaFullButton);
		yogaFullButton.setOnClickListener(this);
		
		// Under showAds only the full buttons stay usable: the free ones become INVISIBLE, which
		// keeps their space and width in the layout but stops them receiving taps, and the full
		// ones are relabelled BUY. This runs before the first focus change, so the fitting later
		// measures the BUY text.
		if (AApplication.getInstance().showAds) {
			abFreeButton.setVisibility(View.INVISIBLE);
			buttFreeButton.setVisibility(View.INVISIBLE);
			armFreeButton.setVisibility(View.INVISIBLE);
			cardioFreeButton.setVisibility(View.INVISIBLE);
			legFreeButton.setVisibility(View.INVISIBLE);
			workoutsFreeButton.setVisibility(View.INVISIBLE);
			yogaFreeButton.setVisibility(View.INVISIBLE);
			abFullButton.setText("BUY");
			buttFullButton.setText("BUY");
			armFullButton.setText("BUY");
			cardioFullButton.setText("BUY");
			legFullButton.setText("BUY");
			workoutsFullButton.setText("BUY");
			yogaFullButton.setText("BUY");
		}

	}
	
	@Override
    protected void onResume() {
            super.onResume();
            applySystemUiFlags();
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Debug trace of each focus change, logged whether or not the fitting runs.
		Log.d("workouttonLayout", "workoutt onWindowFocusChanged called");
		// The fitting runs on the first focus change whether focus was gained or lost, because by
		// then the views have their measured widths; onCreate would see widths of 0.
		if(!focusHandled) {
			shrinkTextToFit(label1);
			shrinkTextToFit(label7);
			shrinkTextToFit(label2);
			shrinkTextToFit(label3);
			shrinkTextToFit(label4);
			shrinkTextToFit(label5);
			shrinkTextToFit(label6);
			shrinkTextToFit(yogaFullText);
			// Buttons are TextView subclasses, so the same fitting applies; the free buttons are
			// fitted even when hidden under showAds, since invisible views keep their laid-out
			// width.
			shrinkTextToFit(workoutsFreeButton);
			shrinkTextToFit(workoutsFullButton);
			shrinkTextToFit(abFreeButton);
			shrinkTextToFit(abFullButton);
			shrinkTextToFit(armFreeButton);
			shrinkTextToFit(armFullButton);
			shrinkTextToFit(buttFreeButton);
			shrinkTextToFit(buttFullButton);
			shrinkTextToFit(cardioFreeButton);
			shrinkTextToFit(cardioFullButton);
			shrinkTextToFit(legFreeButton);
			shrinkTextToFit(legFullButton);
			shrinkTextToFit(yogaFreeButton);
			shrinkTextToFit(yogaFullButton);
		}
		
		// Set unconditionally after the check, so every later call skips the fitting for the life
		// of this instance.
		focusHandled = true;
	}
}
