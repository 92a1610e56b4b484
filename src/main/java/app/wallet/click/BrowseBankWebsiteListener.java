/*
 * Opens the bank view screen's saved website in WebviewActivity, after turning it into a full
 * address. It reads the activity's website field, so that field has to be set before the tap.
 */
package app.wallet.click;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elrolix.gallery.calculator.wallet.activity.BankViewActivity;
import com.elrolix.gallery.calculator.wallet.activity.WebviewActivity;

public class BrowseBankWebsiteListener implements View.OnClickListener {
    /**
     * The screen whose website field is read and which starts the web view.
     */
    public final BankViewActivity activity;

    public BrowseBankWebsiteListener(BankViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String url;
        Intent intent;

        // Shorter text is rejected because the four-character prefix check below would go past the
        // end of the string.
        if ( activity.website.length() < 4 ) {

            Toast.makeText(activity, "Please enter a valid website", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.website.substring(0, 3).equals("www")) {

            url = "http://" + activity.website;

        } else if (activity.website.substring(0, 4).equals("http")) {
            // Text that already starts with "http", including "https", is used unchanged.
            url = activity.website;

        } else {
            url = "http://www." + activity.website;
        }

        intent = new Intent(activity, WebviewActivity.class);
        // The web view reads the address from the "url" extra.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
