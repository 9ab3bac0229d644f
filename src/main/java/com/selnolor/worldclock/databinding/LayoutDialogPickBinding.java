/*
 * Binds layout_dialog_pick, a CardView holding a close button, a ConstraintLayout, a RecyclerView,
 * an AppCompat SearchView and a TextView. inflate builds the tree and hands its root to bind. bind
 * looks up those five children in a fixed order and builds the object only when every one is
 * found. The first missing id ends the lookups with a NullPointerException that names it, and the
 * root must be a CardView for the final cast to succeed.
 */
package com.selnolor.worldclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.worldclock.R;

public final class LayoutDialogPickBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton dialogPickClose;

  @NonNull
  public final ConstraintLayout dialogPickMotherL;

  @NonNull
  public final RecyclerView dialogPickRcv;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView. The layout must
   * declare that class, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final SearchView dialogPickSearchView;

  @NonNull
  public final TextView textView;

  private LayoutDialogPickBinding(@NonNull CardView rootView,
      @NonNull ImageButton dialogPickClose, @NonNull ConstraintLayout dialogPickMotherL,
      @NonNull RecyclerView dialogPickRcv, @NonNull SearchView dialogPickSearchView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.dialogPickClose = dialogPickClose;
    this.dialogPickMotherL = dialogPickMotherL;
    this.dialogPickRcv = dialogPickRcv;
    this.dialogPickSearchView = dialogPickSearchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done below so bind receives the
    // inflated CardView.
    View root = inflater.inflate(R.layout.layout_dialog_pick, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPickBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The lookups run close, motherL, rcv, searchView, textView. With both dialogPick_rcv and
    // textView absent, the error names dialogPick_rcv alone.
    missingId: {
      id = R.id.dialogPick_close;
      ImageButton dialogPickClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPickClose == null) {
        break missingId;
      }

      id = R.id.dialogPick_motherL;
      ConstraintLayout dialogPickMotherL = ViewBindings.findChildViewById(rootView, id);
      if (dialogPickMotherL == null) {
        break missingId;
      }

      id = R.id.dialogPick_rcv;
      RecyclerView dialogPickRcv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPickRcv == null) {
        break missingId;
      }

      id = R.id.dialogPick_searchView;
      SearchView dialogPickSearchView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPickSearchView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a non-CardView root still fails here with
      // ClassCastException.
      return new LayoutDialogPickBinding((CardView) rootView, dialogPickClose, dialogPickMotherL,
          dialogPickRcv, dialogPickSearchView, textView);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
