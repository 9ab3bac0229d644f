/*
 * Wraps the analog_clock layout: inflate builds the view tree and hands its root to bind, which
 * finds the face image and the hour, minute and second hand images by id and keeps them in final
 * public fields. The lookups run in a fixed order, and the first id not found ends the search with
 * a NullPointerException that gives that id's resource name. A binding object therefore exists
 * only when all four views were found, and the root must be a RelativeLayout or the cast in bind
 * throws ClassCastException.
 */
package com.selnolor.worldclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.worldclock.R;

public final class AnalogClockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView face;

  @NonNull
  public final AppCompatImageView hourHand;

  @NonNull
  public final AppCompatImageView minuteHand;

  @NonNull
  public final AppCompatImageView secondHand;

  private AnalogClockBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView face,
      @NonNull AppCompatImageView hourHand, @NonNull AppCompatImageView minuteHand,
      @NonNull AppCompatImageView secondHand) {
    this.rootView = rootView;
    this.face = face;
    this.hourHand = hourHand;
    this.minuteHand = minuteHand;
    this.secondHand = secondHand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalogClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalogClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching. inflate(..., true) would return the parent instead of the inflated view, and bind
    // needs the inflated view.
    View root = inflater.inflate(R.layout.analog_clock, parent, false);
    // With attachToParent true, parent must not be null, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalogClockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each step sets id before its lookup, so after a break id holds exactly the view that was
    // missing.
    missingId: {
      id = R.id.face;
      AppCompatImageView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.hour_hand;
      AppCompatImageView hourHand = ViewBindings.findChildViewById(rootView, id);
      if (hourHand == null) {
        break missingId;
      }

      id = R.id.minute_hand;
      AppCompatImageView minuteHand = ViewBindings.findChildViewById(rootView, id);
      if (minuteHand == null) {
        break missingId;
      }

      id = R.id.second_hand;
      AppCompatImageView secondHand = ViewBindings.findChildViewById(rootView, id);
      if (secondHand == null) {
        break missingId;
      }

      return new AnalogClockBinding((RelativeLayout) rootView, face, hourHand, minuteHand,
          secondHand);
    }
    // Example: if face is found but hour_hand is not, id still holds R.id.hour_hand, and the
    // message ends with a name of the form package:id/hour_hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
