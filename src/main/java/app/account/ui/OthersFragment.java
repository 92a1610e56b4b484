/*
 * Shows account items stored in one database table as a single-column list, with a
 * medium-rectangle ad above it. onCreateView inflates the layout, starts the ad request and
 * attaches an empty list and adapter. onResume then builds a new repository, list and adapter from
 * the table's current rows. The fields tableName, repository, items, adapter and recyclerView are
 * shared between these two methods, and onResume relies on recyclerView having been set first.
 */
package app.account.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrolix.gallery.calculator.R;

import app.account.model.GridSpacingDecoration;
import app.common.AdLayoutHelper;
import app.vault.db.BankDbHelper;
import app.wallet.account.ItemAdapter;
import app.wallet.model.AccountItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class OthersFragment extends Fragment {

    public String userEmail;
    public String userId;
    public FloatingActionButton addButton;
    public String othersTime;
    public View rootView;
    public SharedPreferences prefs;
    public int selectedIndex = 0;
    public int itemCount = 0;
    public AlertDialog dialog;
    public List<AccountItem> items;
    public String currentTable;
    public BankDbHelper repository;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public String idColumn = "othersId";
    /**
     * The table each BankDbHelper and ItemAdapter receives, so both lifecycle methods work on the
     * same rows.
     */
    public String tableName = "otherTable";
    public String categoryName = "OTHERS";

    /**
     * Each time the fragment comes to the foreground, it rebuilds the repository, list and
     * adapter, so the shown rows match the table rather than the empty list set up in
     * onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.repository = new BankDbHelper(requireContext(), this.tableName);
        this.items = this.repository.getAccounts(this.tableName);
        this.adapter = new ItemAdapter(requireContext(), this.items, this.repository, this.recyclerView,
                this.tableName);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        this.items.size();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_others, viewGroup, false);
        final AdView adView = new AdView(requireContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        final View layViewAdd = this.rootView.findViewById(R.id.layoutViewAdd);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Hands the ad view and its container to AdLayoutHelper, which returns the request builder
        // that the next lines extend before the ad is loaded.
        AdRequest.Builder builder = AdLayoutHelper.attachBanner((LinearLayout) layViewAdd, adView);
        // Registered device IDs receive test ads instead of live ones.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.addTestDevice("EAA12DC21F528DB96F58BC191A31B40A");
        builder.addTestDevice("5C32C489C9B4B5D3C7FC9D552B5293FC");
        builder.addTestDevice("6E208D529DFBDE3E3E98F0E51EBB0758");
        builder.addTestDevice("280D2317F9F8A4D8902398869A80B9E5");
        builder.addTestDevice("3CFD553BE12A3F91EBDB0880ADC909A5");
        builder.addTestDevice("793654FCB0DB96F1208853352E55BEEF");
        builder.addTestDevice("C98B204B119243A0C77D049B2871A023");
        adView.loadAd(builder.build());
        // The listener keeps the container view so that onAdLoaded can make it visible.
        adView.setAdListener(new AdVisibilityListener(this, layViewAdd));
        this.prefs = requireActivity().getSharedPreferences("registerStatus", Context.MODE_PRIVATE);
        this.prefs.getBoolean("onlineRegisterStatus", false);
        this.prefs.getString("email", "");
        this.prefs.getString("uid", "");
        // Reassigning prefs leaves the field pointing at the "emailValue" preferences file, not
        // "registerStatus".
        this.prefs = requireActivity().getSharedPreferences("emailValue", Context.MODE_PRIVATE);
        this.addButton =  this.rootView.findViewById(R.id.fab);
        // The click listener receives this fragment, so it can reach the fragment's public fields.
        this.addButton.setOnClickListener(new AddButtonClickListener(this));

        this.repository = new BankDbHelper(requireContext(), this.tableName);
        // Sets the helper's table name to match the one passed to its constructor.
        this.repository.tableName = tableName;
        this.recyclerView = this.rootView.findViewById(R.id.recycler_view);
        // Starts empty; rows appear only once onResume loads them from the table.
        this.items = new ArrayList<AccountItem>();
        this.adapter = new ItemAdapter(requireContext(), this.items, this.repository, this.recyclerView, this.tableName);
        // A span count of 1 gives a one-column list, and the decoration below is given the same
        // span count.
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        // 0 dp converts to 0 px at any density, so items get no spacing.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, getResources().getDisplayMetrics())), true));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        return this.rootView;
    }

    public void refreshItems() {
        this.items.size();
    }

    public boolean isValidEmail(final String s) {
        return s.trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
    }
}
