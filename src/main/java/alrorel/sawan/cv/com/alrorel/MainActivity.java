/*
 * Shows a scrolling grid of 33 live TV channels and opens the chosen channel's stream address in
 * VideoStreamingActivity. onCreate decodes one bundled bitmap per channel, pairs each with a
 * padded title and a playlist URL in an Item, and adds the Items to gridArray in a fixed order.
 * CustomGridViewAdapter binds that list to the GridView. The click handler finds the tapped
 * channel in two ways: the toast reads the title from gridArray by position, and the URL comes
 * from a switch whose case numbers repeat the add order, so the two must stay in step. A static
 * tap counter shows an interstitial ad on every third tap, and the lifecycle overrides keep the
 * banner ad in step with the activity.
 */
package alrorel.sawan.cv.com.alrorel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Counts grid taps across every MainActivity instance in the process, because it is static and
     * so survives the activity being recreated. Only the click handler changes it, and it uses the
     * count to decide when the interstitial is shown.
     */
    public static int INTERSTITIAL_TRACKER = 0;
    /**
     * Both ad objects are assigned in prepareAdmobSectionForApp during onCreate. showAd
     * dereferences interstitialAd without a null check, so it depends on that setup having run
     * before any tap.
     */
    private AdView mAdView;
    private InterstitialAd interstitialAd;


    GridView gridView;
    /**
     * The insertion order in onCreate decides each Item's grid position. The click switch uses
     * that same position to pick a stream, so adding, removing or reordering entries means
     * updating the switch to match.
     */
    ArrayList<Item> gridArray = new ArrayList<Item>();
    CustomGridViewAdapter customGridAdapter;
    /**
     * Only the default branch of the click switch assigns this field.
     */
    String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window feature has to be requested before any content is added to the window; the
        // platform throws if setContentView has already run.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs after setContentView because it looks up the banner view in the inflated layout,
        // and findViewById would return null before that.
        prepareAdmobSectionForApp();

        // Each decode loads a full bitmap from the app's drawables while onCreate runs. The
        // resulting references are handed to Items held in gridArray, so all 33 images stay
        // reachable for as long as the list does.
        Bitmap iribTvThree = BitmapFactory.decodeResource(this.getResources(), R.drawable.irib_three);
        Bitmap iribvarzesh = BitmapFactory.decodeResource(this.getResources(), R.drawable.varzesh);
        Bitmap iribirinn = BitmapFactory.decodeResource(this.getResources(), R.drawable.irinn);
        Bitmap iribTvtwo = BitmapFactory.decodeResource(this.getResources(), R.drawable.irib_tv_two);
        Bitmap iribTvfive = BitmapFactory.decodeResource(this.getResources(), R.drawable.irib_tv_five);
        Bitmap iribTvOne = BitmapFactory.decodeResource(this.getResources(), R.drawable.irib_tv_one);
        Bitmap iribNasim = BitmapFactory.decodeResource(this.getResources(), R.drawable.nasim);
        Bitmap iribIfilm = BitmapFactory.decodeResource(this.getResources(), R.drawable.iflim);
        Bitmap iribJaamEJam = BitmapFactory.decodeResource(this.getResources(), R.drawable.jaam_e_jam);
        Bitmap iribNamayeshTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.namayesh);
        Bitmap iribMostanadTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.mostanad);
        Bitmap iribPressTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.press_tv);
        Bitmap iribTamasaTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.tamasha);
        Bitmap iribQuranTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.quran);
        Bitmap iribSahandTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.sahand);
        Bitmap iribAbadanTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.abadan);
        Bitmap iribBaranTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.baran);
        Bitmap iribEsfahanTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.esfahan);
        Bitmap iribSalamatTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.salamat);
        Bitmap iribShomaTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.shoma);
        Bitmap iribKhuzestanTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.ahwaz_khuzestan);
        Bitmap iribFarsTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.fars);
        Bitmap iribAmouzeshTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.amoozesh);
        Bitmap iribAlAlamTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.al_alam);
        Bitmap iribSaharTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.sahar);
        Bitmap iribKordestanTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.kordestan);
        Bitmap iribOfoghTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofogh);
        Bitmap iribEmamHosseinTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.emam_hossein);
        Bitmap iribAflakTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.aflak);
        Bitmap iribSemnanTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.semnan);
        Bitmap iribAftabTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.aftab);
        Bitmap iribkhalijeFarsTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.khalijefars);
        Bitmap iribAlborzTv = BitmapFactory.decodeResource(this.getResources(), R.drawable.alborz);

        // Item takes the bitmap, the display title and the stream URL. The surrounding spaces in
        // titles are kept as written and show up inside the toast text.
        Item iribTv3 = new Item(iribTvThree, " IRIB TV 3  ",
                "http://94.182.132.11/live-53/53_tv3.stream_high.m3u8?exp=&pid=&key=");

        Item varzesh = new Item(iribvarzesh, " IRIB VARZESH TV  ",
                "http://cdn1.live.irib.ir:1935/channel-live/smil:varzesh/playlist.m3u8");

        Item irinn = new Item(iribirinn, " IRINN  ",
                "http://cdn1.live.irib.ir:1935/channel-live/smil:irinn/chunklist_b307200_slFa.m3u8");

        Item iribTv2 = new Item(iribTvtwo, " IRIB TV 2 ",
                "http://cdn1.live.irib.ir:1935/channel-live/smil:tv2/playlist.m3u8");

        Item iribTv5 = new Item(iribTvfive, " IRIB TV 5 ",
                "http://cdn1.live.irib.ir:1935/channel-live/smil:tv5/chunklist_b307200_slFa.m3u8");

        Item iribTv1 = new Item(iribTvOne, " IRIB TV 1 ",
                "http://cdn1.live.irib.ir:1935/channel-live/smil:tv1/chunklist_b307200_slFa.m3u8");

        Item nasimTv = new Item(iribNasim, " IRIB NASIM TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:nasim/playlist.m3u8");

        Item iFilm = new Item(iribIfilm, " IFilm ", "http://cdn1.live.irib.ir:1935/channel-live/smil:ifilmfa/playlist.m3u8");

        Item jaamEjam = new Item(iribJaamEJam, " Jaam E Jam ", "http://cdn1.live.irib.ir:1935/channel-live/smil:tv4/playlist.m3u8");

        Item namayeshTv = new Item(iribNamayeshTv, " Namayesh TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:namayesh/playlist.m3u8");

        Item mostanadTv = new Item(iribMostanadTv, " Mostanad TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:mostanad/playlist.m3u8");

        Item pressTv = new Item(iribPressTv, " Press TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:presstv/playlist.m3u8");

        Item tamasaTv = new Item(iribTamasaTv, " Tamasa TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:tamasha/playlist.m3u8");

        Item quranTv = new Item(iribQuranTv, " Quran TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:quran/playlist.m3u8");

        Item sahandTv = new Item(iribSahandTv, " Sahand TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:sahand/playlist.m3u8");

        Item abadanTv = new Item(iribAbadanTv, " Abadan TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:abadan/playlist.m3u8");
        Item baranTv = new Item(iribBaranTv, " Baran TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:baran/playlist.m3u8");
        Item esfahanTv = new Item(iribEsfahanTv, " Esfahan TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:esfahan/chunklist_b307200_slFa.m3u8");
        Item salamatTv = new Item(iribSalamatTv, " Salamat TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:salamat/playlist.m3u8");
        Item shomaTv = new Item(iribShomaTv, " Shoma TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:shoma/playlist.m3u8");
        Item khuzestanTv = new Item(iribKhuzestanTv, " Ahwaz Khuzestan TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:khoozestan/playlist.m3u8");
        Item farsTv = new Item(iribFarsTv, " Fars TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:fars/playlist.m3u8");
        Item amoozeshTv = new Item(iribAmouzeshTv, " Amouzesh TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:amouzesh/playlist.m3u8");
        Item alAlamTv = new Item(iribAlAlamTv, " Al Alam TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:alalam/playlist.m3u8");
        Item sahar2Tv = new Item(iribSaharTv, " Sahar 2 TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:sahar2/playlist.m3u8");
        Item kordestanTv = new Item(iribKordestanTv, " Kordestan TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:kordestan/playlist.m3u8");
        Item ofoghTv = new Item(iribOfoghTv, " OFOgh TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:ofogh/chunklist_b307200_slFa.m3u8");
        Item alimamhossainTv = new Item(iribEmamHosseinTv, " Emam Hossein TV ", "http://live.imamhossaintv.com/live/ih1.m3u8");
        Item aflakTv = new Item(iribAflakTv, " AFLAK TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:aflak/playlist.m3u8");
        Item semnanTv = new Item(iribSemnanTv, " Semnan TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:semnan/playlist.m3u8");
        Item aftabTv = new Item(iribAftabTv, " Aftab TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:aftab/playlist.m3u8");
        Item khalijefarsTv = new Item(iribkhalijeFarsTv, " Khalije Fars TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:khalijefars/playlist.m3u8");
        Item alborzTv = new Item(iribAlborzTv, " Alborz TV ", "http://cdn1.live.irib.ir:1935/channel-live/smil:alborz/playlist.m3u8");


        // Positions are assigned by add order: this first entry is position 0 and alborzTv, added
        // last, is position 32. That gives 33 positions, matching the switch cases 0 to 32.
        gridArray.add(iribTv3);
        gridArray.add(varzesh);
        gridArray.add(irinn);
        gridArray.add(iribTv2);
        gridArray.add(iribTv5);
        gridArray.add(iribTv1);
        gridArray.add(nasimTv);
        gridArray.add(iFilm);
        gridArray.add(jaamEjam);
        gridArray.add(namayeshTv);
        gridArray.add(mostanadTv);
        gridArray.add(pressTv);
        gridArray.add(tamasaTv);
        gridArray.add(quranTv);
        gridArray.add(sahandTv);
        gridArray.add(abadanTv);
        gridArray.add(baranTv);
        gridArray.add(esfahanTv);
        gridArray.add(salamatTv);
        gridArray.add(shomaTv);
        gridArray.add(khuzestanTv);
        gridArray.add(farsTv);
        gridArray.add(amoozeshTv);
        gridArray.add(alAlamTv);
        gridArray.add(sahar2Tv);
        gridArray.add(kordestanTv);
        gridArray.add(ofoghTv);
        gridArray.add(alimamhossainTv);
        gridArray.add(aflakTv);
        gridArray.add(semnanTv);
        gridArray.add(aftabTv);
        gridArray.add(khalijefarsTv);
        gridArray.add(alborzTv);


        // Finding the Android GridView UI
        gridView = findViewById(R.id.gvGridView1);

        // Creating a new adapter for combining the channel list and the Android GridView
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
        //Setting the adapter to the GridView UI
        gridView.setAdapter(customGridAdapter);

        // Runs on every tap. It shows a toast, may show an interstitial, and then always starts
        // the player with the URL for the tapped position.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The title is read from gridArray by position, while the URL below comes from the
                // named local Item. Both give the same channel only while the add order and the
                // case numbers match.
                Toast.makeText(MainActivity.this,
                        "You are viewing " + gridArray.get(position).getTitle(),
                        Toast.LENGTH_LONG
                ).show();

                // The counter goes up before the check, so the 3rd, 6th, 9th tap and so on reach
                // showAd. For example, taps 1 and 2 give 1 % 3 and 2 % 3, which are non-zero, and
                // tap 3 gives 0.
                INTERSTITIAL_TRACKER++;
                if (INTERSTITIAL_TRACKER % 3 == 0) {
                    // Near the top of the int range, at or above Integer.MAX_VALUE - 100 =
                    // 2147483547, the counter is reset to 0 so that later increments cannot wrap
                    // to a negative value. The ad is still shown on that tap. The next ad then
                    // comes three taps after the reset.
                    if (INTERSTITIAL_TRACKER < Integer.MAX_VALUE - 100) {
                        showAd();
                    } else {
                        INTERSTITIAL_TRACKER = 0;
                        showAd();

                    }

                }

                // Each case number equals an index in gridArray, and each case passes the URL of
                // the Item added at that index.
                switch (position) {


                    case 0:
                        startVideoActivity(iribTv3.getUrl());
                        break;

                    case 1:
                        startVideoActivity(varzesh.getUrl());

                        break;

                    case 2:
                        startVideoActivity(irinn.getUrl());

                        break;

                    case 3:
                        startVideoActivity(iribTv2.getUrl());

                        break;
                    case 4:
                        startVideoActivity(iribTv5.getUrl());
                        break;


                    case 5:
                        startVideoActivity(iribTv1.getUrl());

                        break;

                    case 6:
                        startVideoActivity(nasimTv.getUrl());

                        break;

                    case 7:
                        startVideoActivity(iFilm.getUrl());

                        break;


                    case 8:
                        startVideoActivity(jaamEjam.getUrl());

                        break;


                    case 9:
                        startVideoActivity(namayeshTv.getUrl());

                        break;


                    case 10:
                        startVideoActivity(mostanadTv.getUrl());

                        break;

                    case 11:
                        startVideoActivity(pressTv.getUrl());

                        break;

                    case 12:
                        startVideoActivity(tamasaTv.getUrl());

                        break;

                    case 13:
                        startVideoActivity(quranTv.getUrl());

                        break;

                    case 14:
                        startVideoActivity(sahandTv.getUrl());

                        break;

                    case 15:
                        startVideoActivity(abadanTv.getUrl());

                        break;

                    case 16:
                        startVideoActivity(baranTv.getUrl());

                        break;

                    case 17:
                        startVideoActivity(esfahanTv.getUrl());

                        break;


                    case 18:
                        startVideoActivity(salamatTv.getUrl());

                        break;

                    case 19:
                        startVideoActivity(shomaTv.getUrl());

                        break;

                    case 20:
                        startVideoActivity(khuzestanTv.getUrl());

                        break;


                    case 21:
                        startVideoActivity(farsTv.getUrl());

                        break;


                    case 22:
                        startVideoActivity(amoozeshTv.getUrl());

                        break;


                    case 23:
                        startVideoActivity(alAlamTv.getUrl());

                        break;


                    case 24:
                        startVideoActivity(sahar2Tv.getUrl());

                        break;


                    case 25:
                        startVideoActivity(kordestanTv.getUrl());

                        break;


                    case 26:
                        startVideoActivity(ofoghTv.getUrl());

                        break;


                    case 27:
                        startVideoActivity(alimamhossainTv.getUrl());

                        break;


                    case 28:
                        startVideoActivity(aflakTv.getUrl());

                        break;


                    case 29:
                        startVideoActivity(semnanTv.getUrl());

                        break;


                    case 30:
                        startVideoActivity(aftabTv.getUrl());

                        break;

                    case 31:
                        startVideoActivity(khalijefarsTv.getUrl());

                        break;

                    case 32:
                        startVideoActivity(alborzTv.getUrl());

                        break;


                    default:

                        url = "http://cdn1.live.irib.ir:1935/channel-live/smil:varzesh/playlist.m3u8";
                        startVideoActivity(url);
                        break;
                }
            }
        });

    }

    /**
     * The banner loads with a default request right away. The interstitial is also requested here,
     * once, so that one may be ready by the third tap.
     */
    private void prepareAdmobSectionForApp() {

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // After the user closes an interstitial, a fresh one is requested, so a later showAd can
        // find a loaded ad instead of a spent one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });
    }


    /**
     * Shows the interstitial only if it has finished loading; otherwise it just logs. There is no
     * retry, so that third tap passes without an ad while the counter has still moved on.
     */
    public void showAd() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("MainActivity", "The interstitial wasn't loaded yet.");
        }
    }


    /**
     * The receiving activity has to read the stream address under the same extra key, "urlName".
     * The grid activity stays on the back stack, so leaving the player returns to the grid.
     */
    private void startVideoActivity(String extractedURL) {

        System.out.println("@@@ Extract URL " + extractedURL);
        Intent intent = new Intent(this, VideoStreamingActivity.class);
        intent.putExtra("urlName", extractedURL);
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Inflates the two options handled in onOptionsItemSelected. Returning true lets the menu
        // be displayed.
        inflater.inflate(R.menu.options_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        // Returns true for the two items handled here. Any other item falls through to the
        // superclass, whose result is returned as-is.
        switch (item.getItemId()) {
            case R.id.disclaimer_item: {
                showDisclaimer();
                break;
            }
            case R.id.rate_item: {
                rateApp();
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }
        return result;
    }

    private void showDisclaimer() {

        // Uses a custom dialog theme, and takes the title and body from string resources so they
        // can be translated.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

        builder.setTitle(getResources().getString(R.string.dialog_disclaimer_title));
        builder.setMessage(getResources().getString(R.string.dialog_disclaimer_text));
        // Passing a null listener gives a button that only dismisses the dialog.
        builder.setPositiveButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog's message view exists only after show() has built the dialog, which is why
        // the text size is set after the dialog is shown rather than through the builder.
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setTextSize(14);

    }

    private void rateApp() {

        // Tries the market: URI first, which an installed store app can handle. Both this link and
        // the fallback are built from the app's own package name.
        try {

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {

            // With no app registered for market: links, startActivity throws
            // ActivityNotFoundException and the web address of the same listing is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

        }
    }

    @Override
    public void onPause() {
        // Pauses the banner before the superclass runs. The null check covers a case where the
        // banner lookup in onCreate failed to find a view.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the banner only after the superclass has resumed, the reverse of the order used
        // in onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down. The interstitial has no matching
        // cleanup call here.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
