/*
 * Binds fragment_open, a LinearLayout-rooted screen with a ClockView8, a TextClock, a flag image,
 * several text views and three image buttons. inflate builds the tree and passes its root to bind.
 * bind looks up fifteen required children by id in declaration order, then one optional child. The
 * first required id not found stops the lookups and is reported by resource name in a
 * NullPointerException. linearLayout2 is looked up last without a check, so the binding is still
 * built when it is absent and that field is then null.
 */
package com.selnolor.worldclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.worldclock.ClockView8;
import com.selnolor.worldclock.R;

public final class FragmentOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btn2;

  @NonNull
  public final ImageButton btn3;

  @NonNull
  public final TextView dialogOpenArea;

  /**
   * This is a view type from this app. The generic lookup is inferred as ClockView8, so a view
   * with this id of another class throws ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final ClockView8 dialogOpenClockView;

  @NonNull
  public final ImageButton dialogOpenCloseBtn;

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
  public final TextView dialogOpenName;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This is the only field that may be null. bind does not require this view, so callers must
   * check it before use.
   */
  @Nullable
  public final LinearLayout linearLayout2;

  private FragmentOpenBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btn2,
      @NonNull ImageButton btn3, @NonNull TextView dialogOpenArea,
      @NonNull ClockView8 dialogOpenClockView, @NonNull ImageButton dialogOpenCloseBtn,
      @NonNull TextView dialogOpenDate, @NonNull TextView dialogOpenDiff,
      @NonNull TextView dialogOpenDiffT, @NonNull TextView dialogOpenDstCurrent,
      @NonNull TextView dialogOpenDstNext, @NonNull TextView dialogOpenDstT,
      @NonNull ImageView dialogOpenFlag, @NonNull TextClock dialogOpenHour,
      @NonNull TextView dialogOpenName, @NonNull LinearLayout linearLayout,
      @Nullable LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.dialogOpenArea = dialogOpenArea;
    this.dialogOpenClockView = dialogOpenClockView;
    this.dialogOpenCloseBtn = dialogOpenCloseBtn;
    this.dialogOpenDate = dialogOpenDate;
    this.dialogOpenDiff = dialogOpenDiff;
    this.dialogOpenDiffT = dialogOpenDiffT;
    this.dialogOpenDstCurrent = dialogOpenDstCurrent;
    this.dialogOpenDstNext = dialogOpenDstNext;
    this.dialogOpenDstT = dialogOpenDstT;
    this.dialogOpenFlag = dialogOpenFlag;
    this.dialogOpenHour = dialogOpenHour;
    this.dialogOpenName = dialogOpenName;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is left to addView so the LinearLayout
    // root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_open, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each required step assigns id first, so after a break id names the view that was missing.
    missingId: {
      id = R.id.btn2;
      ImageButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      ImageButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.dialogOpen_area;
      TextView dialogOpenArea = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenArea == null) {
        break missingId;
      }

      id = R.id.dialogOpen_clockView;
      ClockView8 dialogOpenClockView = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenClockView == null) {
        break missingId;
      }

      id = R.id.dialogOpen_closeBtn;
      ImageButton dialogOpenCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenCloseBtn == null) {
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

      id = R.id.dialogOpen_name;
      TextView dialogOpenName = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenName == null) {
        break missingId;
      }

      // linearLayout is the last required view; what follows is optional.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // This passes the id directly and never touches id or breaks out, so a miss here changes
      // nothing about error reporting and just leaves linearLayout2 null.
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new FragmentOpenBinding((LinearLayout) rootView, btn2, btn3, dialogOpenArea,
          dialogOpenClockView, dialogOpenCloseBtn, dialogOpenDate, dialogOpenDiff, dialogOpenDiffT,
          dialogOpenDstCurrent, dialogOpenDstNext, dialogOpenDstT, dialogOpenFlag, dialogOpenHour,
          dialogOpenName, linearLayout, linearLayout2);
    }
    // Example: with both dialogOpen_date and dialogOpen_name missing, the search stops at
    // dialogOpen_date because it comes first. The message names only that id, and dialogOpen_name
    // would surface on the next run once date exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
