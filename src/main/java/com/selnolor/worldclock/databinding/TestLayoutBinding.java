/*
 * Binds the test_layout tree: its ConstraintLayout root and one required ClockView child. inflate
 * builds the tree. bind looks the child up by id and either wraps both in the private constructor
 * or throws a NullPointerException naming the missing id.
 */
package com.selnolor.worldclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.worldclock.ClockView;
import com.selnolor.worldclock.R;

public final class TestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClockView itemMainClockView;

  private TestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClockView itemMainClockView) {
    this.rootView = rootView;
    this.itemMainClockView = itemMainClockView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.itemMain_clockView;
      // Assigning the generic result to ClockView casts it, so a view with this id but of another
      // class throws a ClassCastException here instead of returning null.
      ClockView itemMainClockView = ViewBindings.findChildViewById(rootView, id);
      if (itemMainClockView == null) {
        break missingId;
      }

      return new TestLayoutBinding((ConstraintLayout) rootView, itemMainClockView);
    }
    // Gives the full name, e.g. com.selnolor.worldclock:id/itemMain_clockView, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
