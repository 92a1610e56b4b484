/*
 * Shows a fixed list of twenty article titles in a vertical RecyclerView and opens Description1
 * for whichever title is tapped. onCreate builds the titles list, then passes that list and a
 * click listener to TitleAdapter, so the position a tapped row reports is used as an index back
 * into titles. The chosen title text goes to Description1 as the "titles" extra and is repeated in
 * a short toast. The up arrow leads to HomeActivity, while the back key only finishes this screen.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import app.notes.OnItemClickListener;
import app.notes.TitleAdapter;

import java.util.ArrayList;

public class Ariticle_20_Activity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; the click listener uses it for both the Intent and the
     * Toast, so it is null until onCreate runs.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Row order matters to TitleAdapter: a tapped position is used as an index into this list, so
     * inserting or removing an entry changes which title every later row sends.
     */
    public ArrayList<String> titles;

    /**
     * Only finishes, so the activity that started this one comes back into view; unlike the up
     * arrow, no new HomeActivity is launched.
     */
    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, or recyclerviewid1 is not found and
        // setHasFixedSize is called on null.
        setContentView(R.layout.activity_article1);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; then no up arrow is
        // shown and android.R.id.home never reaches onOptionsItemSelected.
        if (actionBar !=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        context=this;
        // Twenty entries, positions 0 to 19; for example, position 0 is the dog health tips title
        // and position 19 is the depression foods title.
        titles = new ArrayList<>();
        titles.add("15 Raw Tips To Improve Your Dog's Health");
        titles.add("How Much Should You Feed Your Dog");
        titles.add("Top 5 Things You Should Pack When Traveling With Your Dog");
        titles.add("Children's Temperature Chart");
        titles.add("How To Effectively Treat Your Baby's High-Temperature Fever");
        titles.add("How To Choose A Teething Toy");
        titles.add("Your 1-Week-Old Baby's Development");
        titles.add("Your 2-Week-Old Baby's Development");
        titles.add("Your 3-Week-Old Baby's Development");
        titles.add("Your 4-Week-Old Baby's Development");
        titles.add("Your 5-Week-Old Baby's Development");
        titles.add("Your 6-Week-Old Baby's Development");
        titles.add("Your 7-Week-Old Baby's Development");
        titles.add("Baby Bath Tub Buying Guide");
        titles.add("Common Dog Poison Hazard Keep Your Pet Safe");
        titles.add("Interesting Facts About Dogs");
        titles.add("Best Baby Shampoos Review");
        titles.add("Latest Summer Hairstyles for Girls in 2019");
        titles.add("Olive Oil Uses 22 Unexpected Ways to Use Olive Oil");
        titles.add("Foods To Eat When You Are Depressed");

        recyclerView = findViewById(R.id.recyclerviewid1);
        // Declares the RecyclerView's size independent of adapter content; titles is filled once
        // above and not altered afterwards in this class.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        TitleAdapter titleAdapter = new TitleAdapter(context, titles,new OnItemClickListener(){

            // Receives the row position, which must lie in 0..19 because it goes straight into
            // titles.get; the extra carries the title text itself, not the index.
            @Override
            public void onItemClick(View view, int position) {

                // The tapped title selects the article shown by Description1
                startActivity(new Intent(context, Description1.class)
                        .putExtra("titles",titles.get(position)));

                // Shows the same title that was put in the extra; tapping position 2 shows the dog
                // travel packing title.
                Toast.makeText(context, ""+titles.get(position), Toast.LENGTH_SHORT).show();

            }
        });
        recyclerView.setAdapter(titleAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (up arrow) id is handled; every other item goes straight to super.
        switch (item.getItemId()){

            case android.R.id.home:
                // A new HomeActivity is started and this one finished, rather than returning
                // through the back stack as onBackPressed does.
                startActivity(new Intent(getApplicationContext(),
                        HomeActivity.class));
                finish();
                break;

        }
        // Also reached after the home case, since break only leaves the switch, so the return
        // value is always super's.
        return super.onOptionsItemSelected(item);
    }
}
