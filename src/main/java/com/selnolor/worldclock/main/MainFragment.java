/*
 * Builds the list of stored clocks from MyDb and handles taps on its rows. The database is opened
 * first because the adapter and its rows both come from it. A tap replaces the main_fragment
 * container with an OpenFragment for that zone and keeps the step on the back stack. A long press
 * asks for confirmation before deleting.
 */
package com.selnolor.worldclock.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnolor.worldclock.OpenFragment;
import com.selnolor.worldclock.R;
import com.selnolor.worldclock.databinding.FragmentMainBinding;
import com.selnolor.worldclock.utils.MyDb;

import java.io.IOException;

/**
 * The clock list of version 8: one row per stored clock. A tap opens that clock's details, a long
 * press asks to delete it.
 */
public class MainFragment extends Fragment {
    MyDb myDb;
    MainAdapter mainAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMainBinding binding = FragmentMainBinding.inflate(inflater, container, false);
        try {
            myDb = new MyDb(requireContext(), MyDb.DB_NAME, null, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainAdapter = new MainAdapter(requireContext(), new MainAdapter.OnItemClickListener() {
            @Override
            public void TransmitData(View view, int id, String tz) {
                // addToBackStack lets Back return to the list instead of leaving the screen.
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment, OpenFragment.newInstance(tz, null))
                        .addToBackStack(null)
                        .commit();
            }

            @Override
            public void TransmitDataLong(View view, int id, String tz, int position) {
                new AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                        .setTitle("Delete clock")
                        .setPositiveButton("Delete", (dialog, which) -> {
                            // The clock goes from the database by its id and from the adapter by
                            // its position, so the stored data and the shown list stay in step.
                            myDb.RemoveClock5(id);
                            mainAdapter.removeItem(position);
                            // Cached row holders are discarded, so later rows are created anew
                            // rather than reused from before the removal.
                            binding.main5Rcv.getRecycledViewPool().clear();
                        })
                        .setNegativeButton("Nope", null)
                        .show();
            }
        }, myDb);
        mainAdapter.SetData(requireContext(), myDb.GetListMain5());
        binding.main5Rcv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.main5Rcv.setAdapter(mainAdapter);
        return binding.getRoot();
    }
}
