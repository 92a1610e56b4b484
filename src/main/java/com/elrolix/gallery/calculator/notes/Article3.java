/*
 * Displays fifty article titles in a RecyclerView from activity_article3 and opens Description1
 * with whichever title is tapped. onCreate assembles titles in three groups, attaches a
 * LinearLayoutManager, and gives TitleAdapter the list together with a listener that reads
 * titles.get(position) when a row is clicked. That title travels in the "titles" extra and also
 * appears in a short toast. Leaving by back or by the up arrow starts ArticleTumbleActivity and
 * finishes this activity.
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

public class Article3 extends AppCompatActivity {
    /**
     * Null until onCreate; the listener reads this field at click time, by which point onCreate
     * has set it.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Order matters: the row positions the adapter reports are indexes into this list.
     */
    public ArrayList<String> titles;

    /**
     * Back sends the user to a new ArticleTumbleActivity instead of whichever screen opened this
     * one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ArticleTumbleActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which looks up recyclerviewid3 inside this layout.
        setContentView(R.layout.activity_article3);

        final ActionBar actionBar = getSupportActionBar();
        // If getSupportActionBar returns null, no up arrow appears and onOptionsItemSelected never
        // sees the home id.
        if (actionBar !=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        context=this;
        titles = new ArrayList<>();
        // Positions 0 to 14; position 0 is the healthy skin foods title.
        titles.add("Foods for Healthy, Supple Skin");
        titles.add("The Importance of Keeping Your PC Clean");
        titles.add("5 Tips to Keep Your PC Running Like Brand New");
        titles.add("Why phone hygiene is important");
        titles.add("The Right Way to Clean Your Tempered Glass Screen Protector");
        titles.add("How to Make Your Smartphone Look Brand New");
        titles.add("Do You Feel Tired At Work Do Not Use Your Cell Phone During The Lunch Break");
        titles.add("10 Tips On How To Study Smart");
        titles.add("8 Ways To Turn Your Dreams Into Reality");
        titles.add("8 Things Successful People Do Every Day");
        titles.add("5 Ways To Love Your Job Even If You Hate It");
        titles.add("Is Your Smartphone Secure 10 Ways To Protect Cell Phone Data Now");
        titles.add("5 Steps to Managing Our Emotions At Work");
        titles.add("Is Your Workplace Psychologically Healthy");
        titles.add("7 Ideas to Increase Productivity at Your Office");


        // Positions 15 to 37, continuing straight on from the first group.
        titles.add("Important Aspects When Choosing A Laptop To Work With");
        titles.add("What Kind of PC Do You Need");
        titles.add("Fashion for Rainy Season \u2013 Women");
        titles.add("9 Most Important Tips To Stay Healthy In Rainy Season");
        titles.add("Top 5 Handbags To Accessorize Your Sarees");
        titles.add("WEDDING CHECKLIST");
        titles.add("Is it Dangerous to Talk on the Phone While it's Charging");
        titles.add("10 ways to make your phone battery last longer");
        titles.add("How To Make Your iPhone Battery Last Longer");
        titles.add("How to Create a Professional Resume");
        titles.add("How to Write An Impressive Cover Letter");
        titles.add("7 Indisputable Reasons Why Remote Jobs Are The Future");
        titles.add("The 11 Most Asked Interview Questions- And How To Answer");
        titles.add("The Complete Guide To Making A Portfolio For Remote Work");
        titles.add("How Having Fun Can Boost Employee Productivity");
        titles.add("How to Write an Apology Letter");
        titles.add("8 Ways to Maintain Toilet Hygiene");
        titles.add("How Green Tea Can Help You Lose Weight");
        titles.add("The 14 Best Ways to Burn Fat Fast");
        titles.add("The Reasons Why Family Is Important In Life");
        titles.add("How to Tell If You Are Allergic to Your Lipstick");
        titles.add("How to Safely Test Makeup Before You Buy");
        titles.add("Top 6 Advantages of SSD");

        // Positions 38 to 49; position 49, the last row, is "Why Do Babies Cry".
        titles.add("10 Bad Habits in Kids Which You Must Break");
        titles.add("Choosing Right Oil for Baby\u2019s Massage");
        titles.add("Baby Massage Tips");
        titles.add("Baby Sleeping Tips");
        titles.add("Baby's Normal Hours sleep");
        titles.add("Tips for New Mothers");
        titles.add("Nail Care for Newborn Babies");
        titles.add("Understanding Baby\u2019s Skin");
        titles.add("Taking Care of Baby\u2019s Eyes");
        titles.add("Hair Care for Newborn Babies");
        titles.add("Feed and Burp the Baby");
        titles.add("Why Do Babies Cry");



        recyclerView = findViewById(R.id.recyclerviewid3);
        // The row count never changes after this setup, which is what setHasFixedSize(true)
        // declares.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        TitleAdapter titleAdapter = new TitleAdapter(context, titles,new OnItemClickListener(){

            // position comes from TitleAdapter and must be within 0..49 for titles.get; tapping
            // row 7 sends "10 Tips On How To Study Smart".
            @Override
            public void onItemClick(View view, int position) {

                // The tapped title selects the article shown by Description1
                startActivity(new Intent(context, Description1.class)
                        .putExtra("titles",titles.get(position)));

                // Repeats the title that was just put in the extra; the empty-string prefix does
                // not alter it.
                Toast.makeText(context, ""+titles.get(position), Toast.LENGTH_SHORT).show();

            }
        });
        recyclerView.setAdapter(titleAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The switch handles only the home id; other items go to the superclass.
        switch (item.getItemId()){

            case android.R.id.home:
                // Starts ArticleTumbleActivity and closes this one, exactly as onBackPressed does.
                startActivity(new Intent(getApplicationContext(),
                        ArticleTumbleActivity.class));
                finish();
                break;

        }
        // The value from super is returned for the home id as well as for every other item.
        return super.onOptionsItemSelected(item);
    }
}
