/*
 * Lists fifty article titles in a vertical RecyclerView and opens Description1 with the tapped
 * title. onCreate fills titles in a fixed order, then passes that list plus a click listener to
 * TitleAdapter, so the position the adapter reports is the index used to read the title back. The
 * title string goes to Description1 in the "titles" extra and is shown again in a short toast.
 * Both the back key and the up arrow start ArticleTumbleActivity and finish this screen, so they
 * lead to the same place.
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

public class Article1 extends AppCompatActivity {
    /**
     * Holds this activity once onCreate assigns it; the listener builds its Intent and Toast from
     * it.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Passed to TitleAdapter and also read by the click listener, which indexes it with the tapped
     * position.
     */
    public ArrayList<String> titles;

    /**
     * Instead of returning to whatever started this activity, launches ArticleTumbleActivity with
     * a plain Intent and closes this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ArticleTumbleActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout and RecyclerView id as Ariticle_20_Activity; recyclerviewid1 must exist in
        // activity_article1 or the recyclerView calls below fail on null.
        setContentView(R.layout.activity_article1);

        final ActionBar actionBar = getSupportActionBar();
        // With no action bar in the theme the up arrow is skipped, leaving the back key as the
        // only exit handled here.
        if (actionBar !=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        context=this;
        titles = new ArrayList<>();

        // Positions 0 to 19: the same twenty titles, in the same order, as Ariticle_20_Activity's
        // list.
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

        // Positions 20 to 34; for example, position 20 sends "How To Reset Your PC Graphics Card"
        // to Description1.
        titles.add("How To Reset Your PC Graphics Card");
        titles.add("Employee Etiquette");
        titles.add("2019 Refrigerator Buying Guide");
        titles.add("How to Pick most Appropriate Motherboard");
        titles.add("Intel Core i7-8700k Huge Increase In Price");
        titles.add("How to choose Budget Friendly Gaming PC Parts");
        titles.add("Best Wireless Earbuds 2019");
        titles.add("Free 10 Plagiarism Detection Tools");
        titles.add("Printer Buying Guide");
        titles.add("How to Choose The Best Camera");
        titles.add("Pen Drive or Flash Drive How to Choose It");
        titles.add("How To Choose Hard Drive");
        titles.add("ANTIVIRUS  A Genuine Friend of Your Laptop Top 10 Antivirus");
        titles.add("SSD vs HDD Which Should I Have In My PC");
        titles.add("The Difference Between A Memory Card And A Flash Drive");

        // Positions 35 to 49, giving fifty rows in total; tapping the last row sends the dorm room
        // decor title.
        titles.add("This Outdoor Beer Table Lets You Take The Party Anywhere Let the party begin!");
        titles.add("This $13 Million Property Features Two Private Islands\u2014Right Outside NYC");
        titles.add("You Can Now Turn Your Window into a Balcony Summer nights, we're ready for you");
        titles.add("The Ultimate Guide to Stockholm's");
        titles.add("How to Make $4 Trader Joe's Flowers Look Like They Cost $40");
        titles.add("Read While Laying Down with This Genius Beach Chair It has a hole for your face!");
        titles.add("10 of the Most Popular Organizing Products You Can Buy at Ikea");
        titles.add("A Brilliant, Affordable Way to Get Custom Wallpaper");
        titles.add("12 Luxe Hotels with Swim-Up Suites");
        titles.add("How to Put Up Removable Wallpaper Without Hating Your Life");
        titles.add("How to Choose the Best Fabric Paint for Your Project");
        titles.add("30 Stylish and Thoughtful Housewarming Gifts Everyone Will Love Especially if they love a good monogram");
        titles.add("10 Stylish Bed Frames That Actually Work With a Box Spring");
        titles.add("What to Know about Building a Rock-Climbing Wall in Your Home It may be easier than you think.");
        titles.add("20 Dorm Room Decor Essentials That'll Liven Up Your Tiny Space");


        recyclerView = findViewById(R.id.recyclerviewid1);
        // titles is filled once above and not modified again, which matches telling RecyclerView
        // its size is fixed.
        recyclerView.setHasFixedSize(true);
        // LinearLayoutManager with no orientation given lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        TitleAdapter titleAdapter = new TitleAdapter(context, titles,new OnItemClickListener(){

            // position is used as-is with titles.get, so it has to be a valid index; a value
            // outside 0..49 would throw IndexOutOfBoundsException.
            @Override
            public void onItemClick(View view, int position) {

                // The tapped title selects the article shown by Description1
                startActivity(new Intent(context, Description1.class)
                        .putExtra("titles",titles.get(position)));

                // Echoes the same string placed in the extra; the empty-string prefix leaves the
                // text unchanged.
                Toast.makeText(context, ""+titles.get(position), Toast.LENGTH_SHORT).show();

            }
        });
        recyclerView.setAdapter(titleAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only android.R.id.home gets special handling; other menu ids go directly to the
        // superclass.
        switch (item.getItemId()){

            case android.R.id.home:
                // Same destination as onBackPressed, so up and back behave alike on this screen.
                startActivity(new Intent(getApplicationContext(),
                        ArticleTumbleActivity.class));
                finish();
                break;

        }
        // The home case breaks out of the switch and still ends here, so even a handled up press
        // returns whatever super reports.
        return super.onOptionsItemSelected(item);
    }
}
