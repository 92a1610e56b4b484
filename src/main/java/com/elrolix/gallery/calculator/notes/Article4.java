/*
 * Renders fifty article titles from a fixed list in a vertical RecyclerView and opens Description1
 * for the title a user taps. onCreate fills titles in three blocks, looks up recyclerviewid4 in
 * activity_article4, and gives TitleAdapter both the list and a listener that turns a tapped
 * position back into its title with titles.get. The title is sent in the "titles" extra and
 * repeated in a toast. Back and the up arrow each start ArticleTumbleActivity and finish this
 * activity.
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

public class Article4 extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used by the listener for the Intent and the Toast.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Supplies the row text; the adapter and the listener both work from this list, so positions
     * and titles stay aligned only while its order is left alone.
     */
    public ArrayList<String> titles;

    /**
     * Replaces the usual return to the previous screen with a jump to a new ArticleTumbleActivity,
     * then finishes.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ArticleTumbleActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before recyclerviewid4 is looked up below.
        setContentView(R.layout.activity_article4);

        final ActionBar actionBar = getSupportActionBar();
        // Home-as-up is enabled only when there is an action bar to show it.
        if (actionBar !=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        context=this;
        titles = new ArrayList<>();
        // Positions 0 to 19 of the fifty rows.
        titles.add("THE BEST PLANT TO BUY FOR EVERY ROOM");
        titles.add("How to Choose the Best Hurricane Shutters for Your Home");
        titles.add("How to Choose the Best Fabric Paint for Your Project");
        titles.add("What to Know about Building a Rock-Climbing Wall in Your Home");
        titles.add("How to Decorate with Items You Can Always Find at a Thrift Store");
        titles.add("Tips to keep your home clean and organized everyday");
        titles.add("Why Egg White for Your Face Is a Bad Idea");
        titles.add("Bones Help Black People Keep Facial Aging at Bay");
        titles.add("Same Moisturizer Costs More for Women Than For Men");
        titles.add("Essential Oils Promise Help, But Beware the Risks");
        titles.add("Sensitive Skin Solutions");
        titles.add("HOW TO PULL OFF SHIPLAP WALLS, ACCORDING TO TOP DESIGNERS");
        titles.add("INTERIOR COLOR TIPS FOR THE NEUTRAL-OBSESSED");
        titles.add("How to Plant a Tree\u2014and Get it to Thrive");
        titles.add("Choosing the Right Tree for a Small Yard Just Got a Whole Lot Easier");
        titles.add("Cottage Style Kids Bedroom Reveal");
        titles.add("Chalk Paint Swing Makeover");
        titles.add("Easy DIY Botanical Art");
        titles.add("Simple Bathroom Refresh + DIY Tray");
        titles.add("How to Paint The Inside of a Fireplace");

        // Positions 20 to 44, following directly after the first block.
        titles.add("DIY Vintage Card Catalog Coffee Table");
        titles.add("A Big Change Upstairs");
        titles.add("Easy DIY Christmas Truck Crate");
        titles.add("New Window in the Kids' Room");
        titles.add("Easy DIY Vintage Pumpkin Stand");
        titles.add("New French Door in the Living Room");
        titles.add("DIY Wall Shelf from a Vintage Grain Sifter");
        titles.add("An Easy Rustic Tray Makeover");
        titles.add("Easy DIY Farmhouse Decor Projects I Still Love");
        titles.add("Glowy &amp; Bright Summer Skin");
        titles.add("An Exciting New Adventure");
        titles.add("Reading Nook Spring Refresh");
        titles.add("A Pretty Vanity Desk in the Bedroom");
        titles.add("My Favorite Protein Shake Recipe");
        titles.add("Spring Cactus Print &amp; Vintage Crate");
        titles.add("Spring Clothing Haul from Walmart");
        titles.add("New Drew Barrymore Flower Home Decor");
        titles.add("An Easy Storage Solution for a Small Closet");
        titles.add("Cottage Style Kids Bedroom Reveall");
        titles.add("Cozy Summer Deck + Coffee Spot");
        titles.add("50 Summer Activities for Kids");
        titles.add("Affordable Summer Dresses from Walmart");
        titles.add("Chalk Paint Swing Makeover1");
        titles.add("May Favorites");
        titles.add("Outdoor Summer Patio with Vintage Crib");


        // Positions 45 to 49, the last five rows; position 45 is the stylish family home title.
        titles.add("How to Create a Stylish Home That Still Reflects Every Family Member's Personalities");
        titles.add("Better Place Forests Wants You to Choose a Memorial Tree Instead of a Tombstone");
        titles.add("This Insane $16 Million Townhouse Has a Retractable Roof\u2014So You Can Stargaze Inside");
        titles.add("Christina Anstead's Husband Ant Surprised Her With the Cutest Trip on Christina on The Coast");
        titles.add("Two Designers on How Their Fathers Inspired Them Happy Father's Day!");






        recyclerView = findViewById(R.id.recyclerviewid4);
        // titles is not altered after the blocks above, which suits a fixed-size RecyclerView.
        recyclerView.setHasFixedSize(true);
        // With no orientation given, LinearLayoutManager stacks rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        TitleAdapter titleAdapter = new TitleAdapter(context, titles,new OnItemClickListener(){

            // Turns a tap into navigation: position indexes titles, so it must be in 0..49, and
            // the string found there, not the number, becomes the extra; position 2 sends the
            // fabric paint title.
            @Override
            public void onItemClick(View view, int position) {

                // The tapped title selects the article shown by Description1
                startActivity(new Intent(context, Description1.class)
                        .putExtra("titles",titles.get(position)));

                // The toast text is the same title as the extra; prefixing an empty string leaves
                // it unchanged.
                Toast.makeText(context, ""+titles.get(position), Toast.LENGTH_SHORT).show();

            }
        });
        recyclerView.setAdapter(titleAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only android.R.id.home is matched; other items go to the superclass.
        switch (item.getItemId()){

            case android.R.id.home:
                // Up leads to the same ArticleTumbleActivity as back, through a plain Intent, and
                // this screen is then finished.
                startActivity(new Intent(getApplicationContext(),
                        ArticleTumbleActivity.class));
                finish();
                break;

        }
        // Every path, including the handled home case, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
