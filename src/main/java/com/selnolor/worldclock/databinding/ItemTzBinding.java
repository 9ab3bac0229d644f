/*
 * Binds item_tz, whose root is itself a TextView. The name field and the root are the same object,
 * so there are no child lookups and no missing-id error.
 */
package com.selnolor.worldclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolor.worldclock.R;

public final class ItemTzBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView name;

  private ItemTzBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is separate from inflation so the TextView itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_tz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTzBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here; otherwise the cast below would pass null through into both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    TextView name = (TextView) rootView;

    return new ItemTzBinding((TextView) rootView, name);
  }
}
