/*
 * Binds the views of the layout_open_clock_horizontal layout to typed fields in the same way as
 * LayoutOpenClockBinding. It uses the same ids except the close button, twelve children in all,
 * and dialogOpenClockView is typed as ClockView5 rather than as a plain View. inflate builds the
 * tree and passes its root to bind. bind looks each id up in a fixed order, stops at the first
 * missing one and throws with its resource name, or else hands every view to the private
 * constructor.
 */
package com.selnolor.worldclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.worldclock.ClockView5;
import com.selnolor.worldclock.R;

public final class LayoutOpenClockHorizontalBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to CardView, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogOpenArea;

  @NonNull
  public final ClockView5 dialogOpenClockView;

  @NonNull
  public final TextView dialogOpenDate;

  @NonNull
  public final TextView dialogOpenDiff;

  @NonNull
  public final TextView dialogOpenDiffT;

  @NonNull
  public final TextView dialogOpenDstCurrent;

  @NonNull
  public final TextView dialogOpenDstNext;

  @NonNull
  public final TextView dialogOpenDstT;

  @NonNull
  public final ImageView dialogOpenFlag;

  @NonNull
  public final TextClock dialogOpenHour;

  @NonNull
  public final LinearLayout dialogOpenMotherL;

  @NonNull
  public final TextView dialogOpenName;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private LayoutOpenClockHorizontalBinding(@NonNull CardView rootView,
      @NonNull TextView dialogOpenArea, @NonNull ClockView5 dialogOpenClockView,
      @NonNull TextView dialogOpenDate, @NonNull TextView dialogOpenDiff,
      @NonNull TextView dialogOpenDiffT, @NonNull TextView dialogOpenDstCurrent,
      @NonNull TextView dialogOpenDstNext, @NonNull TextView dialogOpenDstT,
      @NonNull ImageView dialogOpenFlag, @NonNull TextClock dialogOpenHour,
      @NonNull LinearLayout dialogOpenMotherL, @NonNull TextView dialogOpenName) {
    this.rootView = rootView;
    this.dialogOpenArea = dialogOpenArea;
    this.dialogOpenClockView = dialogOpenClockView;
    this.dialogOpenDate = dialogOpenDate;
    this.dialogOpenDiff = dialogOpenDiff;
    this.dialogOpenDiffT = dialogOpenDiffT;
    this.dialogOpenDstCurrent = dialogOpenDstCurrent;
    this.dialogOpenDstNext = dialogOpenDstNext;
    this.dialogOpenDstT = dialogOpenDstT;
    this.dialogOpenFlag = dialogOpenFlag;
    this.dialogOpenHour = dialogOpenHour;
    this.dialogOpenMotherL = dialogOpenMotherL;
    this.dialogOpenName = dialogOpenName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenClockHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container LayoutParams are built; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenClockHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for building LayoutParams here; the attach happens next, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_open_clock_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenClockHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the failed one; e.g. if area is found
    // but clockView is not, id is R.id.dialogOpen_clockView and the remaining ten are skipped.
    missingId: {
      id = R.id.dialogOpen_area;
      TextView dialogOpenArea = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenArea == null) {
        break missingId;
      }

      id = R.id.dialogOpen_clockView;
      // Assigning the generic result to a ClockView5 local casts it, so a view with this id but of
      // another class throws a ClassCastException here rather than breaking out.
      ClockView5 dialogOpenClockView = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenClockView == null) {
        break missingId;
      }

      id = R.id.dialogOpen_date;
      TextView dialogOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenDate == null) {
        break missingId;
      }

      id = R.id.dialogOpen_diff;
      TextView dialogOpenDiff = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenDiff == null) {
        break missingId;
      }

      id = R.id.dialogOpen_diff_T;
      TextView dialogOpenDiffT = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenDiffT == null) {
        break missingId;
      }

      id = R.id.dialogOpen_dstCurrent;
      TextView dialogOpenDstCurrent = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenDstCurrent == null) {
        break missingId;
      }

      id = R.id.dialogOpen_dstNext;
      TextView dialogOpenDstNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenDstNext == null) {
        break missingId;
      }

      id = R.id.dialogOpen_dst_T;
      TextView dialogOpenDstT = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenDstT == null) {
        break missingId;
      }

      id = R.id.dialogOpen_flag;
      ImageView dialogOpenFlag = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenFlag == null) {
        break missingId;
      }

      id = R.id.dialogOpen_hour;
      TextClock dialogOpenHour = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenHour == null) {
        break missingId;
      }

      id = R.id.dialogOpen_motherL;
      LinearLayout dialogOpenMotherL = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenMotherL == null) {
        break missingId;
      }

      id = R.id.dialogOpen_name;
      TextView dialogOpenName = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the CardView cast is the last check.
      return new LayoutOpenClockHorizontalBinding((CardView) rootView, dialogOpenArea,
          dialogOpenClockView, dialogOpenDate, dialogOpenDiff, dialogOpenDiffT, dialogOpenDstCurrent,
          dialogOpenDstNext, dialogOpenDstT, dialogOpenFlag, dialogOpenHour, dialogOpenMotherL,
          dialogOpenName);
    }
    // Converts the id to its full name, e.g. com.selnolor.worldclock:id/dialogOpen_clockView, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
