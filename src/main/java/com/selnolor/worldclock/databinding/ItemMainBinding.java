/*
 * Binds item_main, a CardView card holding a ClockView8, a TextClock, a flag image and two text
 * views. inflate builds the card and passes its root to bind. bind casts the root to CardView,
 * then looks up the five children by id in a fixed order. The first id not found stops the search
 * with a NullPointerException naming it; otherwise every field is set. The item1MainItemL field is
 * not looked up but is the root card itself, so it and getRoot() return the same instance.
 */
package com.selnolor.worldclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.worldclock.ClockView8;
import com.selnolor.worldclock.R;

public final class ItemMainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, assigned from the cast at the top of bind.
   */
  @NonNull
  public final CardView item1MainItemL;

  @NonNull
  public final ClockView8 itemMainClockView;

  @NonNull
  public final TextView itemMainDate;

  @NonNull
  public final ImageView itemMainFlag;

  @NonNull
  public final TextClock itemMainHour;

  @NonNull
  public final TextView itemMainName;

  private ItemMainBinding(@NonNull CardView rootView, @NonNull CardView item1MainItemL,
      @NonNull ClockView8 itemMainClockView, @NonNull TextView itemMainDate,
      @NonNull ImageView itemMainFlag, @NonNull TextClock itemMainHour,
      @NonNull TextView itemMainName) {
    this.rootView = rootView;
    this.item1MainItemL = item1MainItemL;
    this.itemMainClockView = itemMainClockView;
    this.itemMainDate = itemMainDate;
    this.itemMainFlag = itemMainFlag;
    this.itemMainHour = itemMainHour;
    this.itemMainName = itemMainName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView instead of the inflater, so the returned view is the card
    // and not the parent.
    View root = inflater.inflate(R.layout.item_main, parent, false);
    // A null parent with attachToParent true makes this call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a non-CardView root throws ClassCastException before
    // any child is searched.
    CardView item1MainItemL = (CardView) rootView;

    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.itemMain_clockView;
      // The lookup's inferred type is ClockView8, so a view with this id of another class fails
      // with ClassCastException rather than a missing-id error.
      ClockView8 itemMainClockView = ViewBindings.findChildViewById(rootView, id);
      if (itemMainClockView == null) {
        break missingId;
      }

      id = R.id.itemMain_date;
      TextView itemMainDate = ViewBindings.findChildViewById(rootView, id);
      if (itemMainDate == null) {
        break missingId;
      }

      id = R.id.itemMain_flag;
      ImageView itemMainFlag = ViewBindings.findChildViewById(rootView, id);
      if (itemMainFlag == null) {
        break missingId;
      }

      id = R.id.itemMain_hour;
      TextClock itemMainHour = ViewBindings.findChildViewById(rootView, id);
      if (itemMainHour == null) {
        break missingId;
      }

      id = R.id.itemMain_name;
      TextView itemMainName = ViewBindings.findChildViewById(rootView, id);
      if (itemMainName == null) {
        break missingId;
      }

      return new ItemMainBinding((CardView) rootView, item1MainItemL, itemMainClockView,
          itemMainDate, itemMainFlag, itemMainHour, itemMainName);
    }
    // Example: if itemMain_clockView exists but itemMain_date does not, id holds
    // R.id.itemMain_date and the message ends with id/itemMain_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
