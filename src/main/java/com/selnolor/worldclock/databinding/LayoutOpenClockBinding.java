/*
 * Binds the views of the layout_open_clock layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and, only when all thirteen are
 * found, passes them with the root to the private constructor. The fields are final and set once,
 * so a binding always points at the tree it was made from. A missing child stops binding with an
 * exception naming its id, so no field is ever left null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.worldclock.R;

public final class LayoutOpenClockBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to CardView, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogOpenArea;

  @NonNull
  public final View dialogOpenClockView;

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
  public final LinearLayout dialogOpenMotherL;

  @NonNull
  public final TextView dialogOpenName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutOpenClockBinding(@NonNull CardView rootView, @NonNull TextView dialogOpenArea,
      @NonNull View dialogOpenClockView, @NonNull ImageButton dialogOpenCloseBtn,
      @NonNull TextView dialogOpenDate, @NonNull TextView dialogOpenDiff,
      @NonNull TextView dialogOpenDiffT, @NonNull TextView dialogOpenDstCurrent,
      @NonNull TextView dialogOpenDstNext, @NonNull TextView dialogOpenDstT,
      @NonNull ImageView dialogOpenFlag, @NonNull TextClock dialogOpenHour,
      @NonNull LinearLayout dialogOpenMotherL, @NonNull TextView dialogOpenName) {
    this.rootView = rootView;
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
    this.dialogOpenMotherL = dialogOpenMotherL;
    this.dialogOpenName = dialogOpenName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build LayoutParams from and attaches nothing,
   * so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutOpenClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that suit the
    // parent while leaving the attach to the next step; attachToParent true with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_open_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids, not only on one that came from
   * inflate.
   */
  @NonNull
  public static LayoutOpenClockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so after a break id names exactly the lookup
    // that failed; e.g. if area and clockView are found but closeBtn is not, id is
    // R.id.dialogOpen_closeBtn and the later ids are never checked.
    missingId: {
      id = R.id.dialogOpen_area;
      TextView dialogOpenArea = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenArea == null) {
        break missingId;
      }

      id = R.id.dialogOpen_clockView;
      View dialogOpenClockView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all thirteen lookups returned non-null; the CardView cast comes last, so
      // a wrong root type shows up only after every id has been found.
      return new LayoutOpenClockBinding((CardView) rootView, dialogOpenArea, dialogOpenClockView,
          dialogOpenCloseBtn, dialogOpenDate, dialogOpenDiff, dialogOpenDiffT, dialogOpenDstCurrent,
          dialogOpenDstNext, dialogOpenDstT, dialogOpenFlag, dialogOpenHour, dialogOpenMotherL,
          dialogOpenName);
    }
    // Turns the int id into its full package:type/entry name, e.g.
    // com.selnolor.worldclock:id/dialogOpen_closeBtn, so the message is readable rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, at bind time, instead of as a null field at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
