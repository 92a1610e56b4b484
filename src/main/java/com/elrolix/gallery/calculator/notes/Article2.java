/*
 * Presents fifty more article titles, with their own layout and RecyclerView, and launches
 * Description1 for the one tapped. The titles list is built once in onCreate, and its order fixes
 * which title each row position maps to, because TitleAdapter's click callback hands back a
 * position that indexes the same list. The selected title text is sent as the "titles" extra and
 * repeated in a toast. Back and up both route to ArticleTumbleActivity and end this activity.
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

public class Article2 extends AppCompatActivity {
    /**
     * Assigned in onCreate before the adapter and listener are created, so both see this activity.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Entry i here is row i on screen; the listener turns a tapped row back into its title through
     * this list.
     */
    public ArrayList<String> titles;

    /**
     * Starts ArticleTumbleActivity rather than going back to the previous screen, then finishes so
     * this screen is not left behind it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ArticleTumbleActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_article2 must define recyclerviewid2, which is looked up below; this layout
        // differs from the one Article1 uses.
        setContentView(R.layout.activity_article2);

        final ActionBar actionBar = getSupportActionBar();
        // The up arrow is set up only when the theme supplies an action bar.
        if (actionBar !=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        context=this;
        titles = new ArrayList<>();

        // Positions 0 to 21, from the water title through the air cooler usage title.
        titles.add("The Importance of Water In the Body");
        titles.add("The Nutrients That Every Woman Needs");
        titles.add("Table Manners For children");
        titles.add("Email Etiquette");
        titles.add("Table Manners Tips");
        titles.add("Table Setting");
        titles.add("Tips for Choosing a Toothbrush ,Tooth Paste &amp; Mouthwash");
        titles.add("Choosing An Infant Toothbrush");
        titles.add("4 Benefits Of Chewing Gum");
        titles.add("Business Etiquette");
        titles.add("How To Brush and Floss Your Kids");
        titles.add("Mouth Spay For Bad Breath");
        titles.add("How To work Under Pressure");
        titles.add("What Great Managers Do Differently");
        titles.add("How to Break A Bad Habit Permanently And Quickly");
        titles.add("Do You Need A Night Guard For Grinding");
        titles.add("The 7 Best Foods For Your Liver");
        titles.add("7 Foods That Can Cause Constipation");
        titles.add("8 Amazing Health Benefits of Dark Chocolate");
        titles.add("21 Kitchen Hacks to Save Time, Waste &amp; Effort");
        titles.add("Must Know Before Buying An Air Cooler");
        titles.add("How to Use Air Cooler Effectively");


        // Positions 22 to 49; position 22 is "My Father Is My Hero", and the cat food title at
        // position 49 is the last row.
        titles.add("My Father Is My Hero");
        titles.add("How to Improve Husband and Wife Relation For Better Married Life");
        titles.add("How Your Bed Room Design Can Affect Your Sleep");
        titles.add("Never Forget Another Meeting");
        titles.add("How to Recover Any File on Your Mac");
        titles.add("Do Your Really Need Additional RAM");
        titles.add("10 Basic Tips For Computer Beginner");
        titles.add("Don't Trust Your Memory");
        titles.add("How To Trim Men's Eyebrows With Trimmer");
        titles.add("5 Simple Ways To Use A Beard Trimmer");
        titles.add("How To Use A Nose Hair Trimmer");
        titles.add("The Difference Between Corded and Cordless Beard Trimmer");
        titles.add("Hair Clipper Buying Guide");
        titles.add("10 Ways To Become A Better and Faster Learner");
        titles.add("How To Inspire Your Kids to Greatness From The Very Beginning");
        titles.add("Using The Right Oils In Your Cooking");
        titles.add("How Might Divorce Affect Children");
        titles.add("6 Risks of Wearing Heels During Pregnancy");
        titles.add("5 Reasons To Stop Biting Your Nails");
        titles.add("How To Use Dental Floss For Healthier Teeth");
        titles.add("How Trees Affect Our Health");
        titles.add("How To Recover Deleted Contacts From Android SIM Card");
        titles.add("How to Use A Washing Machine");
        titles.add("10 Ways Smartphone Make Life Easy");
        titles.add("Beginner\u2019s Guide to Watching Cricket");
        titles.add("17 Helpful Tips On How To Raise Teenage Boys and Girls");
        titles.add("5 Tips On How To Deal With Teenager Attitude");
        titles.add("How To Choose The Right Cat Food");



        recyclerView = findViewById(R.id.recyclerviewid2);
        // The list is complete before the adapter is attached and is not changed later in this
        // class, in line with the fixed-size setting.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        TitleAdapter titleAdapter = new TitleAdapter(context, titles,new OnItemClickListener(){

            // Called with the tapped row's position; the extra holds the title text, so editing a
            // title's wording changes what Description1 receives even though its position stays
            // the same.
            @Override
            public void onItemClick(View view, int position) {

                // The tapped title selects the article shown by Description1
                startActivity(new Intent(context, Description1.class)
                        .putExtra("titles",titles.get(position)));

                // Shows the tapped title briefly; with position 3 that is "Email Etiquette".
                Toast.makeText(context, ""+titles.get(position), Toast.LENGTH_SHORT).show();

            }
        });
        recyclerView.setAdapter(titleAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any item other than the home id falls through to the superclass untouched.
        switch (item.getItemId()){

            case android.R.id.home:
                // Same destination as onBackPressed, so the two exits lead to the same screen.
                startActivity(new Intent(getApplicationContext(),
                        ArticleTumbleActivity.class));
                finish();
                break;

        }
        // Also reached after the home case, since break only leaves the switch; the method returns
        // super's result in every case.
        return super.onOptionsItemSelected(item);
    }
}
