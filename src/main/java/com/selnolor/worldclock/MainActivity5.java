/*
 * Runs the main world-clock screen. On creation it opens the clock database, seeds two clocks on
 * first install, fills a RecyclerView with the saved clocks, wires the toolbar menu, applies
 * full-screen system UI flags and builds the billing client. The add action opens a time-zone
 * picker, or a purchase dialog once three clocks exist and the pro flag is unset; a bought or
 * already owned item sets that flag. Tapping a clock opens a detail dialog showing its offset from
 * the local zone, and a long press offers to change or delete it. Each change is written to the
 * database before the adapter is updated, and preferences carry the pro flag, theme mode and a
 * reload request that onResume checks.
 */
package com.selnolor.worldclock;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.worldclock.rcv.NpaLinearLayoutManager;
import com.selnolor.worldclock.utils.MyDb;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that holds the clock list and its dialogs. myDb, mainList and mainAdapter are shared by
 * the list callbacks and the picker dialogs, so a change to one must be mirrored in the others.
 */
public class MainActivity5 extends AppCompatActivity {

    /**
     * Database helper opened in onCreate. Every clock insert, change, delete and lookup here goes
     * through it, so it must exist before FirstInstallApp and DoRCV run.
     */
    MyDb myDb;

    //RCV
    RecyclerView recycler;
    /**
     * Adapter of the main list, created in DoRCV. The picker and change dialogs push new data into
     * it after they write to the database.
     */
    MainAdapter mainAdapter;
    /**
     * Clock rows last read from the database. The add action uses its size to choose between the
     * picker and the purchase dialog, and the picker replaces it with a fresh read after each
     * insert.
     */
    List<ItemMain> mainList;

    /**
     * Only OpenDialogShowClock assigns this field; the other dialogs use locals of the same name.
     * So onStop dismisses just the clock detail dialog.
     */
    Dialog dialog;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);

        try {
            myDb = new MyDb(this, MyDb.DB_NAME, null, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Order matters: the first-install seed must reach the database before DoRCV reads the
        // list. The billing client is built last because only dialogs opened later from the menu
        // use it.
        FirstInstallApp();
        DoRCV();
        DoToolbar();
        CallFullScreen();
        InitBilling();
    }

    /**
     * In-app product id queried by ShowDialogBuy. If the store returns no details for it, the
     * purchase dialog logs that and leaves the price and buy button unset.
     */
    private static final String PRODUCT_ID1 = "buy2";
    /**
     * Built once in InitBilling together with the purchase listener; ShowDialogBuy starts a
     * connection on it each time it opens.
     */
    private BillingClient billingClient;

    /**
     * The listener gets the outcome of each billing flow launched from the purchase dialog. With
     * OK and a non-null list, only the first purchase is passed on. ITEM_ALREADY_OWNED sets the
     * pro flag directly, so a user who bought before still gets it. Other codes, such as a user
     * cancel, change nothing.
     */
    private void InitBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && list != null) {
                    handlePurchase(list.get(0));
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    Log.d(TAG, "onPurchasesUpdated: CheckPoint3 ITEM_ALREADY_OWNED");
                    SetPro2();
                } else {
                    billingResult.getResponseCode();
                }
            }
        }).build();
    }

    /**
     * Acts only on PURCHASED items that are not yet acknowledged. It stores the pro flag, shows a
     * thank-you toast, then sends the acknowledgement with the purchase token. Pending and
     * unspecified purchases leave the flag unchanged, and an already acknowledged purchase is not
     * handled here.
     */
    private void handlePurchase(Purchase purchase) {
        Log.d(TAG, "handlePurchase: CheckPoint3");
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@androidx.annotation.NonNull BillingResult billingResult) {
                        billingResult.getResponseCode();
                    }
                };
                Log.d(TAG, "handlePurchase: SET PRO 1");
                SetPro();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
        }
    }

    /**
     * Writes KEY_IS_PRO as true. This lifts the three-clock limit that the toolbar add action
     * checks, then thanks the user with a long toast.
     */
    private void SetPro() {
        PrefUtils.prefPutBoolean(getApplicationContext(), PrefUtils.FILE_PREF_SETTING, "KEY_IS_PRO", true);
        Toast.makeText(this, "Thank very much\nWish you have great experiences!", Toast.LENGTH_LONG).show();
    }

    /**
     * Same effect as SetPro; reached from the ITEM_ALREADY_OWNED branch of the purchase listener.
     */
    private void SetPro2() {
        PrefUtils.prefPutBoolean(getApplicationContext(), PrefUtils.FILE_PREF_SETTING, "KEY_IS_PRO", true);
        Toast.makeText(this, "Thank very much\nWish you have great experiences!", Toast.LENGTH_LONG).show();
    }


    /**
     * Maps KS_THEME_MODE to a night mode: 1 is light, 2 is dark and 3 follows the system. Any
     * other value leaves the mode untouched. On API 17 and later only this activity's delegate
     * changes; below that the app-wide default changes.
     */
    private void InitTheme() {
        int themeMode = PrefUtils.prefGetInt(this, PrefUtils.FILE_PREF_SETTING, "KS_THEME_MODE");
        switch (themeMode) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }
                break;
        }
    }

    /**
     * Same mapping as InitTheme, but it always sets the app-wide default, which AppCompat applies
     * to its activities. onResume calls it, so a mode chosen elsewhere takes effect on return.
     */
    private void InitTheme2() {
        int themeMode = PrefUtils.prefGetInt(this, PrefUtils.FILE_PREF_SETTING, "KS_THEME_MODE");
        switch (themeMode) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }

    /**
     * Runs while KEY_IS_FIRST_INSTALL reads false, then sets it, so the seed runs once per
     * preference file. It seeds two clocks, the device's zone id and "GMT", sets KS_IS_SECOND_HAND
     * to true and sets theme mode 3, which follows the system.
     */
    private void FirstInstallApp() {
        if (!PrefUtils.prefGetBoolean(this, PrefUtils.FILE_PREF_SETTING, "KEY_IS_FIRST_INSTALL")) {
            // The zone of ZonedDateTime.now(systemDefault) is the system default zone, so this
            // stores its id string, for example "Asia/Tokyo".
            String localZone = ZonedDateTime.now(ZoneId.systemDefault()).getZone().toString();
            Log.d(TAG, "onCreate: local zone = " + localZone);
            myDb.InsertNewClock5(localZone);
            myDb.InsertNewClock5("GMT");
            PrefUtils.prefPutBoolean(this, PrefUtils.FILE_PREF_SETTING, "KEY_IS_FIRST_INSTALL", true);
            PrefUtils.prefPutBoolean(this, PrefUtils.FILE_PREF_SETTING, "KS_IS_SECOND_HAND", true);
            PrefUtils.prefPutInt(this, PrefUtils.FILE_PREF_SETTING, "KS_THEME_MODE", 3);
        }
    }

    /**
     * Sets the title and wires the menu. The click handler returns true for every item, so all
     * clicks count as handled. Add checks the pro flag and clock count; setting opens
     * SettingActivity; exit finishes only this activity; privacy opens the policy page through an
     * ACTION_VIEW intent.
     */
    private void DoToolbar() {
        Toolbar toolbar = findViewById(R.id.main5_toolbar);
        toolbar.setTitle(getString(R.string.app_name_s));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorThemeToolbarTitle));
        //Menu Item
        toolbar.setOnMenuItemClickListener(new androidx.appcompat.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_main_add:
                        boolean _isPro = PrefUtils.prefGetBoolean(toolbar.getContext(), PrefUtils.FILE_PREF_SETTING, "KEY_IS_PRO");
                        if (mainList != null) {
                            // With 0, 1 or 2 clocks the picker opens. From 3 clocks on, a non-pro
                            // user gets the purchase dialog instead, so after the first-install
                            // seed of 2 clocks one more is free. If mainList is null, neither
                            // dialog opens.
                            if (mainList.size() > 2 && !_isPro) {
                                ShowDialogBuy();
                            } else {
                                ShowDialogPick();
                            }
                        }
                        break;
                    case R.id.menu_main_setting:
                        Intent intent2 = new Intent(MainActivity5.this, SettingActivity.class);
                        startActivity(intent2);
                        break;
                    case R.id.menu_main_exit:
                        finish();
                        break;
                    case R.id.menu_main_privacy:
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://worldclock.example/privacy-policy.html"));
                        startActivity(intent1);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Shows the purchase dialog at once and fills it asynchronously. It connects the billing
     * client, asks for the details of PRODUCT_ID1 as an in-app item, and when they arrive writes
     * the localized price into the price text and arms the buy button. Until then this code sets
     * no click listener on the buy button; button2 only closes the dialog.
     */
    private void ShowDialogBuy() {
        //Dialog Buy App
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_buy);
        TextView txtPrice = dialog.findViewById(R.id.textView3);
        ImageButton btn = dialog.findViewById(R.id.button);
        Button btn2 = dialog.findViewById(R.id.button2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sized relative to the screen: on a 1080 x 2400 display this gives 1026 x 1680 pixels,
        // since the cast drops the fraction.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        dialog.getWindow().setLayout(width, height);
        // The setup callback arrives later, after dialog.show() below has already put the empty
        // dialog on screen.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@androidx.annotation.NonNull BillingResult billingResult) {
                Log.d(TAG, "billing response code = " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    final List<String> skuList1 = new ArrayList<>();
                    skuList1.add(PRODUCT_ID1);
                    final SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
                    skuDetailsParams.setSkusList(skuList1).setType(BillingClient.SkuType.INAPP);
                    // Only the first returned product is used. An empty or null list leaves the
                    // price text and buy button untouched and is only logged.
                    billingClient.querySkuDetailsAsync(skuDetailsParams.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.Nullable List<SkuDetails> list) {
                            if (list != null && !list.isEmpty()) {
                                Log.d(TAG, "onSkuDetailsResponse: CheckPoint3 starting");
                                SkuDetails skuDetails = list.get(0);
                                String price = skuDetails.getPrice();
                                String productName = skuDetails.getTitle();
                                // The dialog closes before the billing flow opens. The purchase
                                // outcome comes back through the listener built in InitBilling,
                                // not here.
                                btn.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(list.get(0))
                                            .build();
                                    billingClient.launchBillingFlow(MainActivity5.this, billingFlowParams);
                                });
                                txtPrice.setText(price);
                            } else {
                                Log.d(TAG, "onSkuDetailsResponse: CheckPoint3 Purchase item not found");
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: ");
                //TODO loop call this dialog
                ShowDialogBuy();
            }
        });
        dialog.show();
    }

    /**
     * Each time the window regains focus, for example after a dialog closes, it reapplies the
     * system UI flags that CallFullScreen sets.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Lists every time zone from the database in a picker; tapping one adds it as a new clock. The
     * layout, search and close handling match ShowDialogChange; only the click action differs.
     */
    private void ShowDialogPick() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_dialog_pick);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        dialog.getWindow().setLayout(width, height);
        //add the picked time zone as a new clock
        TzAdapter.OnItemClickListener onItemClickListener = new TzAdapter.OnItemClickListener() {
            @Override
            public void TransmitData(View v, String content, String area) {
                // The insert comes first and the whole list is then reread, so the adapter shows
                // database order and ids. The scroll targets the last position, for example index
                // 3 when there are now 4 clocks.
                myDb.InsertNewClock5(content);
                mainList = myDb.GetListMain5();
                mainAdapter.SetData(MainActivity5.this, mainList);
                recycler.smoothScrollToPosition(mainList.size() - 1);
                dialog.dismiss();
            }
        };
        TzAdapter adapter = new TzAdapter(this, onItemClickListener);
        //init recyclerview
        RecyclerView rcv = dialog.findViewById(R.id.dialogPick_rcv);
        rcv.setLayoutManager(new NpaLinearLayoutManager(this));
        //set data recycler
        List<ItemTimeZone> tzList = myDb.GetListTz();
        adapter.SetData(tzList);
        rcv.setAdapter(adapter);
        //search
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = dialog.findViewById(R.id.dialogPick_searchView);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search city, country, ...");
        // Filtering runs only on submit. onQueryTextChange ignores the text, so typing alone
        // leaves the list as it is.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                adapter.getFilter().filter(s);
                // Clearing the recycled view pool keeps row views recycled before the filter from
                // being reused, so the filtered rows are bound fresh.
                rcv.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
                searchView.clearFocus();
                //hide keyboard device
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }
        });
        // Opens the search field expanded so the user can type at once.
        searchView.setIconified(false);

        ImageButton closeBtn = dialog.findViewById(R.id.dialogPick_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //swipe
        ConstraintLayout dialogPick_motherL = dialog.findViewById(R.id.dialogPick_motherL);
        // Only a downward swipe reacts: it closes the picker with a short toast. The other
        // directions do nothing.
        dialogPick_motherL.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {
            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeBottom() {
                Toast.makeText(MainActivity5.this, "Close", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        // Gives the picker's window the same system UI flags that CallFullScreen sets on the
        // activity.
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.show();
    }

    //id -> unique id of dbitem
    //pos -> recycler item position
    private void ShowDialogChange(int pos, int id) {
        // Same picker as ShowDialogPick, but the chosen zone replaces an existing clock. id and
        // pos must describe the same clock, or the database and the list drift apart.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_dialog_pick);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        dialog.getWindow().setLayout(width, height);
        //replace the clock's time zone with the picked one
        TzAdapter.OnItemClickListener onItemClickListener = new TzAdapter.OnItemClickListener() {
            @Override
            public void TransmitData(View v, String content, String area) {
                // The row keeps its id while its zone string changes. The adapter item at pos is
                // replaced by a new ItemMain with that id and zone, and then the whole list is
                // redrawn, not one row.
                myDb.ChangeItem(id, content);
                mainAdapter.replaceItem(pos, new ItemMain(id, content));
                mainAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        };
        TzAdapter adapter = new TzAdapter(this, onItemClickListener);
        //init recyclerview
        RecyclerView rcv = dialog.findViewById(R.id.dialogPick_rcv);
        rcv.setLayoutManager(new NpaLinearLayoutManager(this));
        //set data recycler
        List<ItemTimeZone> tzList = myDb.GetListTz();
        adapter.SetData(tzList);
        rcv.setAdapter(adapter);
        //search
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = dialog.findViewById(R.id.dialogPick_searchView);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search city, country, ...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                adapter.getFilter().filter(s);
                rcv.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
                searchView.clearFocus();
                //hide keyboard device
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }
        });
        searchView.setIconified(false);

        ImageButton closeBtn = dialog.findViewById(R.id.dialogPick_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //swipe
        ConstraintLayout dialogPick_motherL = dialog.findViewById(R.id.dialogPick_motherL);
        dialogPick_motherL.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {
            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeBottom() {
                Toast.makeText(MainActivity5.this, "Close", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.show();
    }

    //DoRCV
    private void DoRCV() {
        // Reads all saved clocks and builds the adapter with two callbacks. A tap opens the detail
        // dialog for the clock's zone string. A long press offers Change, which opens
        // ShowDialogChange, or Delete.
        mainList = myDb.GetListMain5();
        //
        MainAdapter.OnItemClickListener onItemClickListener = new MainAdapter.OnItemClickListener() {
            @Override
            public void TransmitData(View v, int pos, String Data) {
                // Passes the shared myDb field and this activity as the context for the detail
                // dialog.
                OpenDialogShowClock(myDb, MainActivity5.this, Data);
            }

            @Override
            public void TransmitDataLong(View v, int id, String content, int pos) {
                //long click: change or delete the clock
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity5.this, R.style.MyDialogTheme);
                alertDialog
                        .setTitle("Change clock")
                        .setMessage("You can delete the clock or change another time zone")
                        .setPositiveButton("Change", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ShowDialogChange(pos, id);
                            }
                        })
                        .setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The database row goes first, then the adapter row at pos.
                                // Clearing the recycled pool afterwards keeps the removed row's
                                // view from being reused.
                                myDb.RemoveClock5(id);
                                mainAdapter.removeItem(pos);
                                recycler.getRecycledViewPool().clear();
                            }
                        });
                alertDialog.show();
            }
        };
        mainAdapter = new MainAdapter(this, onItemClickListener, myDb);
        mainAdapter.SetData(this, mainList);
        // Stable ids are set before the adapter is attached to the RecyclerView below, which
        // RecyclerView requires for this setting.
        mainAdapter.setHasStableIds(true);
        recycler = findViewById(R.id.main5_rcv);
        // Portrait shows a single vertical column. Any other orientation, landscape included, uses
        // a two-column grid.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            CustomLayoutManager layoutManager = new CustomLayoutManager(this, CustomLayoutManager.VERTICAL, false);
            recycler.setLayoutManager(layoutManager);
        } else {
            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 2);
            recycler.setLayoutManager(gridLayoutManager);
        }
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mainAdapter);
    }

    //full screen
    private void CallFullScreen() {
        // From API 19 on, the decor view gets the flags, and the listener below sets them again
        // whenever the FULLSCREEN bit is cleared, for example when a swipe reveals the bars. Below
        // API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            //when the system bars become visible again -> switch back to full screen
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(5894);
                    }
                }
            });
        }
    }

    //DialogShowClock
    public void OpenDialogShowClock(MyDb myDb, Context context, String tzToString) {
        //
        dialog = new Dialog(context);
        // The new dialog is kept in the field, not a local, so onStop can dismiss it. Each call
        // overwrites the reference to the previous one.
        dialog.setContentView(R.layout.layout_open_clock);
        //city name
        TextView dialogOpen_name = dialog.findViewById(R.id.dialogOpen_name);
        // The city name and area come from database lookups keyed by the zone string. An empty
        // area is shown as "(No country)".
        String cityName = myDb.GetCityName(tzToString);
        dialogOpen_name.setText(cityName);
        TextView dialogOpen_area = dialog.findViewById(R.id.dialogOpen_area);
        String areaName = myDb.GetArea(tzToString);
        dialogOpen_area.setText(areaName);
        if (areaName.equals(""))
            dialogOpen_area.setText("(No country)");
        //clock text
        TextClock clock = dialog.findViewById(R.id.dialogOpen_hour);
        MyViewUtils._comboSetHour(context, clock, tzToString);
        //clock analog
        ClockView5 clockView = dialog.findViewById(R.id.dialogOpen_clockView);
        MyViewUtils._comboSetClockView(context, clockView, tzToString);
        //flag
        ImageView flag = dialog.findViewById(R.id.dialogOpen_flag);
        MyViewUtils._comboSetFlag(myDb, flag, tzToString);

        TextView diffTv = dialog.findViewById(R.id.dialogOpen_diff);
        // Taking both values as seconds from UTC: a zone at +05:30 (19800 s) against local +01:00
        // (3600 s) gives 16200 s, or 270 minutes, so 4 hours and 30 minutes ahead. For -03:30
        // against UTC, -210 minutes gives -3 hours and -30 minutes, because Java's / and % keep
        // the sign of the dividend. The abs calls make both numbers positive, and the sign of
        // diffInMinutes picks the wording.
        int secondsFromTz = MyViewUtils.secondsDiffWithUTC(tzToString);
        int secondsFromLocal = MyViewUtils.secondsDiffWithUTC(MyViewUtils.getCurrentTimezone());
        int diffInMinutes = (secondsFromTz - secondsFromLocal) / 60;
        int diffHours = diffInMinutes / 60;
        int diffMinutes = diffInMinutes % 60;
        diffHours = Math.abs(diffHours);
        diffMinutes = Math.abs(diffMinutes);
        //end diff hours
        String localName = myDb.GetCityName(MyViewUtils.getCurrentTimezone());
        String gmt = "";
        // Three texts: ahead, behind or equal offset. For an equal offset, the local zone itself
        // shows only its GMT label, while another zone with that offset is described as sharing
        // the local time zone. "hour" and "minute" stay singular only for exactly 1, so 0 reads "0
        // minutes".
        if (diffInMinutes > 0) {
            gmt = " (" + MyViewUtils.GetGMT(secondsFromTz) + ")";
            diffTv.setText(cityName + " is a head of " + localName + " " + diffHours + (diffHours == 1 ? " hour " : " hours ") + "and " + diffMinutes + (diffMinutes != 1 ? " minutes." : " minute.") + gmt);
        } else if (diffInMinutes == 0) {
            if (tzToString.equals(MyViewUtils.getCurrentTimezone())) {
                diffTv.setText(MyViewUtils.GetGMT(secondsFromTz));
            } else {
                diffTv.setText(cityName + " is same timezone with " + localName + " (" + MyViewUtils.GetGMT(secondsFromTz) + ")");
            }
        } else if (diffInMinutes < 0) {
            gmt = " (" + MyViewUtils.GetGMT(secondsFromTz) + ")";
            diffTv.setText(cityName + " is behind " + localName + " " + diffHours + (diffHours == 1 ? " hour " : " hours ") + "and " + diffMinutes + (diffMinutes != 1 ? " minutes." : " minute.") + gmt);
        }
        TextView nextDST = dialog.findViewById(R.id.dialogOpen_dstNext);
        TextView currentDst = dialog.findViewById(R.id.dialogOpen_dstCurrent);
        // The next and current DST texts are filled by MyViewUtils from the city name and zone
        // string.
        MyViewUtils.getDiffDST(nextDST, currentDst, cityName, tzToString);
        //date
        TextView date = dialog.findViewById(R.id.dialogOpen_date);
        MyViewUtils._comboSetDate(date, tzToString);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Real metrics give the full display size. In portrait the width is 95% of the real width
        // and the height is 1.618 times that width: 1080 px wide gives 1026 x 1660. In landscape
        // each side is 85%. An undefined orientation keeps the dialog's default size.
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        int realWidth = metrics.widthPixels;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            double width = realWidth * 0.95;
            double height = width * 1.618;
            dialog.getWindow().setLayout((int) width, (int) height);
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            double width = realWidth * 0.85;
            double height = realHeight * 0.85;
            dialog.getWindow().setLayout((int) width, (int) height);
        }
        //
        try {
            dialog.show();
        } catch (Exception ignore) {
        }
        //
        ImageButton closeBtn = dialog.findViewById(R.id.dialogOpen_closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //swipe
        LinearLayout dialogPick_motherL = dialog.findViewById(R.id.dialogOpen_motherL);
        // Here too only a downward swipe reacts and closes the dialog, this time without a toast.
        dialogPick_motherL.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {
            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeBottom() {
                dialog.dismiss();
            }
        });

        // Applies the same system UI flags that CallFullScreen uses to the detail dialog's window,
        // after it has been shown.
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    //about
    public void OpenDialogAbout() {
    }

    /**
     * Reapplies the stored theme mode on each return. If KS_NEED_RELOAD_PM is set, it is cleared
     * first so the restart prompt appears once per request. Ok recreates the activity so the new
     * settings take effect; Nope keeps the current screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        InitTheme2();
        boolean reloadPm = PrefUtils.prefGetBoolean(this, PrefUtils.FILE_PREF_SETTING, "KS_NEED_RELOAD_PM");
        if (reloadPm) {
            PrefUtils.prefPutBoolean(this, PrefUtils.FILE_PREF_SETTING, "KS_NEED_RELOAD_PM", false);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity5.this, R.style.MyDialogTheme);
            alertDialog
                    .setTitle("Need restart app to show changes setting")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recreate();
                        }
                    })
                    .setNegativeButton("Nope", null);
            alertDialog.show();
        }
    }

    /**
     * If a clock detail dialog was opened, this dismisses it and drops the reference, so a later
     * stop without a new detail dialog does nothing. In that same case it also clears
     * KS_NEED_RELOAD_PM.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.dismiss();
            PrefUtils.prefPutBoolean(this, PrefUtils.FILE_PREF_SETTING, "KS_NEED_RELOAD_PM", false);
            dialog = null;
        }
    }
}
