/*
 * Binds fragment_main, whose root is a DrawerLayout holding an app bar, a toolbar, a nested scroll
 * view, a recycler view and a coordinator layout. inflate builds the tree and passes the root to
 * bind. bind casts the root first, then looks up the five children by id in a fixed order. The
 * first one not found ends the search with a NullPointerException naming its id. The drawerLayout
 * field is not looked up at all: it is the root itself, so it and getRoot() return the same
 * object.
 */
package com.selnolor.worldclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.worldclock.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same instance as rootView, taken from the cast at the start of bind rather than from a child
   * lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppBarLayout main5Appbar;

  @NonNull
  public final NestedScrollView main5Nested;

  @NonNull
  public final RecyclerView main5Rcv;

  @NonNull
  public final Toolbar main5Toolbar;

  @NonNull
  public final CoordinatorLayout mainContent;

  private FragmentMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull AppBarLayout main5Appbar, @NonNull NestedScrollView main5Nested,
      @NonNull RecyclerView main5Rcv, @NonNull Toolbar main5Toolbar,
      @NonNull CoordinatorLayout mainContent) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.main5Appbar = main5Appbar;
    this.main5Nested = main5Nested;
    this.main5Rcv = main5Rcv;
    this.main5Toolbar = main5Toolbar;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned view is the DrawerLayout itself
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a DrawerLayout throws
    // ClassCastException even when all children exist.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The lookups go in the order appbar, nested, rcv, toolbar, content. If both main5_rcv and
      // main_content are absent, the error names main5_rcv.
      id = R.id.main5_appbar;
      AppBarLayout main5Appbar = ViewBindings.findChildViewById(rootView, id);
      if (main5Appbar == null) {
        break missingId;
      }

      id = R.id.main5_nested;
      NestedScrollView main5Nested = ViewBindings.findChildViewById(rootView, id);
      if (main5Nested == null) {
        break missingId;
      }

      id = R.id.main5_rcv;
      RecyclerView main5Rcv = ViewBindings.findChildViewById(rootView, id);
      if (main5Rcv == null) {
        break missingId;
      }

      id = R.id.main5_toolbar;
      Toolbar main5Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (main5Toolbar == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      return new FragmentMainBinding((DrawerLayout) rootView, drawerLayout, main5Appbar, main5Nested,
          main5Rcv, main5Toolbar, mainContent);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
