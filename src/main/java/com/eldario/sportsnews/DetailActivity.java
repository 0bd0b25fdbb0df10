/*
 * Shows one news post. It first fills the header from summary values passed in the launching
 * intent, then fills it again from the full post once that arrives. The full post comes either
 * from the local database (offline mode) or from a network request by id or slug. Both paths store
 * it in currentpost, fill the header views and render its HTML into a WebView, using a stylesheet
 * chosen by night mode and the saved font size. Rendering also starts the ads and a related-posts
 * fragment. Saving, sharing, commenting and reading aloud all act on currentpost and do nothing
 * useful until it is set.
 */
package com.eldario.sportsnews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.eldario.sportsnews.database.PostsDatabase;
import com.eldario.sportsnews.fragments.RelatedPostsFragment;
import com.eldario.sportsnews.models.author.Author;
import com.eldario.sportsnews.models.post.Post;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.network.GetPost;
import com.eldario.sportsnews.webview.CustomWebViewClient;
import com.eldario.sportsnews.webview.WebAppInterface;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements TextToSpeech.OnInitListener so that the reader's language can be set once the engine
 * created in onCreate reports that it is ready.
 */
public class DetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Intent extra keys read in onCreate; the launching code must put values under these exact
     * strings. ARG_POSTID or ARG_SLUG identifies which post to fetch.
     */
    public static final String ARG_POSTID = "ARG_POSTID";
    public static final String ARG_POST_URL = "ARG_URL";

    public static final String ARG_EXCERPT = "ARG_EXCERPT";
    public static final String ARG_IMAGE = "ARG_IMAGE";
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_DATESTRING = "ARG_DATESTRING";
    public static final String ARG_POST_SLUG = "ARG_SLUG";
    public static final String ARG_COMMENT_COUNT = "ARG_COMMENT_COUNT";
    /**
     * When ARG_OFFLINE is true, onCreate loads the post from the local database instead of the
     * network.
     */
    public static final String ARG_OFFLINE = "ARG_OFFLINE";

    @BindView(R.id.post_app_bar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.aboveWebview)
    ImageView aboveWebview;
    @BindView(R.id.belowWebview)
    ImageView belowWebview;
    @BindView(R.id.imageView_authorImage)
    ImageView imageView_authorImage;
    @BindView(R.id.textView_authorName)
    TextView textView_authorName;
    /**
     * relatedPostsFrame hosts the fragment placed by loadRelatedPosts, and relatedPostLayout is
     * the container made visible 1.5 seconds later.
     */
    @BindView(R.id.relatedPostsFrame)
    public FrameLayout relatedPostsFrame;
    @BindView(R.id.relatedPostsLayout)
    public LinearLayout relatedPostLayout;
    @BindView(R.id.commentCountTextView)
    TextView commentCountTextView;

    /**
     * Loads a saved post by id on a background thread, then renders it on the UI thread the same
     * way as a network result.
     */
    @SuppressLint("StaticFieldLeak")
    public class fetchFromDatabase extends AsyncTask<Integer, Integer, Post> {

        @Override
        protected void onPostExecute(Post posts) {
            super.onPostExecute(posts);
            // A null result (no saved post with that id) leaves the loading view showing and
            // nothing rendered.
            if (posts != null) {
                loadingView.setVisibility(View.GONE);
                // currentpost is set before writeWebView because loadRelatedPosts, called from it,
                // reads the post's id and categories.
                currentpost = posts;
                loadPartialData(posts);
                writeWebView(posts);
            }
        }

        @Override
        protected Post doInBackground(Integer... ints) {
            PostsDatabase db = PostsDatabase.getAppDatabase(getApplicationContext());
            Log.e("PostsDao","Fetching posts");

            Post posts = null;
            posts = db.postsDao().findByPostId(ints[0]);
            return posts;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class addToDatabase extends AsyncTask<Post, Integer, Void> {
        @Override
        protected Void doInBackground(Post... posts) {
            if (posts.length > 0) {
                PostsDatabase.getAppDatabase(getApplicationContext()).postsDao().insertAll(posts[0]);
                Log.e("PostsDao","Added " + posts.length + " posts" );

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The toast appears even when no post was passed, since onPostExecute runs either way.
            Toast.makeText(getApplicationContext(),"Saved successfully",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Created in loadAdmobAds and shown in onDestroy, but only if it has finished loading by then.
     */
    InterstitialAd interstitialAd;

    /**
     * Stays 0 when the intent carried no id (a post opened by slug); sendRequest's success
     * callback replaces it with the real id.
     */
    private int postId;
    private String title;
    private String imgUrl;
    private String dateAuthorString;
    private String slug;
    private int commentCount;


    /**
     * The full post once loaded. It is null until the database or network callback sets it, and
     * the action methods check for that.
     */
    private Post currentpost;

    private ImageView featImageView;

    private WebView postWebView;

    private ProgressBar progressBar;

    private LinearLayout loadingView;
    private boolean offlinePost  = false;

    private TextView titleView;
    private TextView authorDateView;


    /**
     * Index 0 to 3 into the font choices. writeWebView reads it from preferences, and
     * changeFontSize uses it as the preselected item.
     */
    private int fontId;

    /**
     * Image src URLs in document order. The same list instance is handed to the WebView client and
     * the JavaScript interface, so it is cleared and refilled in place rather than replaced.
     */
    private List<String> images = new ArrayList<>();
    private TextToSpeech tts ;
    boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme index saved under "arg_theme_color" (default 0) selects an entry of
        // Config.themes. It must be applied before super.onCreate and setContentView so that the
        // views inflate with it.
        int themeId = getSharedPreferences(Config.DEF_SHAREF_PREF,MODE_PRIVATE).getInt("arg_theme_color",0);


        setTheme(Config.themes[themeId]);


        Config.switchLayoutDirection(getApplicationContext());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
        // Binding must follow setContentView, because it looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);

        // Passing this as the listener makes onInit run when the speech engine has finished
        // starting.
        tts = new TextToSpeech(this,this);

        Toolbar toolbar = findViewById(R.id.toolbarPost);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, so the toolbar arrow closes the
                // activity like the back key.
                DetailActivity.super.onBackPressed();
            }
        });
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_chevron_left));

        if (getIntent()!=null)
        {
            title = getIntent().getStringExtra(ARG_TITLE);
            imgUrl = getIntent().getStringExtra(ARG_IMAGE);
            dateAuthorString = getIntent().getStringExtra(ARG_DATESTRING);
            postId = getIntent().getIntExtra(ARG_POSTID, 0);
            offlinePost = getIntent().getBooleanExtra(ARG_OFFLINE,false);
            slug = getIntent().getStringExtra(ARG_POST_SLUG);
            commentCount = getIntent().getIntExtra(ARG_COMMENT_COUNT,0);
        }

        // Without a header image URL, the app bar starts collapsed.
        if (imgUrl==null)
        {
            appBarLayout.setExpanded(false);
        }

       titleView = findViewById(R.id.postTitleView);
       authorDateView = findViewById(R.id.autorDateView);
       postWebView = findViewById(R.id.postWebView);
       featImageView = findViewById(R.id.postFeatImageView);
       progressBar = findViewById(R.id.postProgressBar);
       loadingView = findViewById(R.id.loadingView);

       postWebView.setHapticFeedbackEnabled(false);
       // Shows the title, date, comment count and image from the intent extras right away, before
       // the full post loads.
       loadPartialData();

           // Offline posts are read only from the database and online posts only from the network,
           // never both.
           if (offlinePost) {
               new fetchFromDatabase().execute(postId);
           } else {
               sendRequest();
           }
       fab.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               readPost();
           }
       });
        }





    /**
     * Fetches the post through GetPost with both the id and the slug set, so a caller can open a
     * post with either one.
     */
    private void sendRequest()
    {


        ApiInterface apiInterface =
         ApiClient.getClient().create(ApiInterface.class);

         GetPost getPost =new GetPost(apiInterface,getApplicationContext());

         getPost.setPostId(postId);
         getPost.setSlug(slug);
         getPost.setListner(new GetPost.Listner() {
             @Override
             public void onSuccess(Post post) {
                 loadingView.setVisibility(View.GONE);
                                currentpost = post; // Storing globally for share
                 postId = post.getId(); // a post opened by its slug comes without its id
                                loadPartialData(post);
                                writeWebView(post);
                                           }

                              @Override
              public void onError(String error) {
                           // On error the loading view stays visible and currentpost stays null,
                           // so share, save and comment remain inert.
                           Toast.makeText(getApplicationContext(),"Error: "+error,Toast.LENGTH_SHORT).show();
                                              }
                                                               });
         getPost.execute();

    }

    /**
     * Builds the page HTML from a style header plus the post content, rewrites images and site
     * links to call the JavaScript bridge, and loads the result into the WebView. It then starts
     * the ads and related posts. It runs again each time the font size changes.
     */
    private void writeWebView(Post post)
    {

        // With nothing saved, the default of 1 gives 18px.
        fontId = getSharedPreferences(Config.DEF_SHAREF_PREF,MODE_PRIVATE).getInt("fontId",1);

        // This header is kept if fontId matches no case in normal mode. The stylesheet and script
        // are relative paths, resolved against the asset base URL given to loadDataWithBaseURL.
        String headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                "<style>*{font-size: 18px}</style>";


        // Both branches map fontId 0, 1, 2 and 3 to 16, 18, 20 and 22px. Night mode adds a dark
        // background and white text, and its default case also renders any out-of-range id at
        // 18px.
        if (Config.nightModeOn)
        {
            switch (fontId )
            {
                case 0:
                    headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                            "<style>*{background-color:#33343B;color:#fff!important;font-size: 16px}</style>";
                    break;

                case 1:
                default:
                    headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                            "<style>*{background-color:#33343B;color:#fff!important;font-size: 18px}</style>";
                    break;



                case 2:

                    headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                            "<style>*{background-color:#33343B;color:#fff!important;font-size: 20px}</style>";
                    break;

                case 3:

                    headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                            "<style>*{background-color:#33343B;color:#fff!important;font-size: 22px}</style>";
                    break;

            }
        }else {
            // NORMAL CSS
            switch (fontId )
            {
                case 0:
                    headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                            "<style>*{font-size: 16px}</style>";
                    break;

                case 1:
                    headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                            "<style>*{font-size: 18px}</style>";
                    break;



                case 2:

                    headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                            "<style>*{font-size: 20px}</style>";
                    break;

                case 3:

                    headerString = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" " + "><script src=\"script.js\"></script>" +
                            "<style>*{font-size: 22px}</style>";
                    break;

            }
        }



        // Header and content are parsed as one document so that the selectors below see every tag
        // in the content.
        Document doc = org.jsoup.Jsoup.parse(headerString+ post.getContent().getRendered());

        Elements eles =  doc.select("img");
        images.clear();
        // Each image's onclick passes its position in images; for example, the third img gets
        // imageClicked(2), which matches images.get(2).
        for (int i = 0; i < eles.size(); i++)
        {

            images.add(eles.get(i).attr("src"));
            eles.get(i).attr("onclick","imageClicked("+i+")");
        }

        // Only anchors whose href starts with Config.SITE_URL are rewritten. Their href becomes
        // "#", so a tap runs siteUrlClicked with the original URL instead of navigating the
        // WebView.
        Elements links = doc.select("a[href^=\""+Config.SITE_URL+"\"]");
        for (Element link : links)
        {
            link.attr("onclick","siteUrlClicked('"+escapeJsString(link.attr("href"))+"')");
            link.attr("href","#");
        }


        // Removing srcset makes the WebView load the src URL, which is the same URL stored in
        // images.
        Elements imgs = doc.select("img[srcset]");
        for (Element img : imgs)
        {
            img.removeAttr("srcset");
            Log.e("Tag","Tag; "+img.toString());
        }
        // Removing featured image from webview because we are showing it out staticly

        if (post.getBetterFeaturedImage()!=null)
        {
            // Only the first img is compared with the featured image's source URL, and it is
            // removed only on an exact match. The removal happens after indexing, so the remaining
            // images keep their positions in images.
            Element element = doc.selectFirst("img");
            if (element!=null)
            {
                if (element.attr("src").equals(post.getBetterFeaturedImage().getSourceUrl()))
                {
                    element.remove();
                }
            }
        }



       float d = getResources().getDimension(R.dimen.default_text_size);
        // The default font size comes from a dimension resource, truncated to whole pixels.
        postWebView.getSettings().setDefaultFontSize((int)d);

        postWebView.setWebViewClient(new CustomWebViewClient(getApplicationContext(), images));
        // The bridge object is exposed to page scripts under the name "Android" and receives the
        // same images list as the client.
        postWebView.addJavascriptInterface(new WebAppInterface(getApplicationContext(),postWebView, images ), "Android");
        postWebView.getSettings().setJavaScriptEnabled(true);
        postWebView.getSettings().setAllowFileAccess(true);
        postWebView.getSettings().setAllowContentAccess(true);
        postWebView.getSettings().setAppCacheEnabled(true);
        // The asset base URL lets defaultstyles.css, script.js and other relative paths load from
        // the app's assets.
        postWebView.loadDataWithBaseURL("file:///android_asset/", doc.html(), "text/html", "UTF-8", null);

        postWebView.setVisibility(View.VISIBLE);


// Every call to writeWebView runs these two, including the call made on each font-size change.
loadAdmobAds();
        loadRelatedPosts();

    }

    private static String escapeJsString(String value)
    {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029')
            {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Turns the current post's category ids into a comma-separated string, or returns null when
     * the post has no category list; for example, [3, 7] becomes "3, 7". currentpost must be set
     * before this is called.
     */
    private String getCategoryString()
    {
        String catString = null;
        if (currentpost.getCategories()!=null)
        {
            Integer[] cats= (Integer[]) currentpost.getCategories().toArray(new Integer[currentpost.getCategories().size()]);
            catString = Arrays.toString(cats);
            //because Arrays.toString wraps the list in brackets
            catString = catString.substring(1,catString.length()-1);
            Log.e("Categories", ""+catString);
        }
        return catString;
    }

    private void loadAuthorData()
    {

    }

    /**
     * For online posts only, places a RelatedPostsFragment that asks for 4 posts in the current
     * post's categories and passes the current id as a string. It then reveals the related-posts
     * layout after 1.5 seconds.
     */
    private void loadRelatedPosts()
    {
        if (!offlinePost)
        {
            new RelatedPostsFragment();

            String catString = getCategoryString();

            // Because this is a replace, a repeat call after a font change swaps in a fresh
            // fragment rather than stacking a second one.
            replaceFragment(R.id.relatedPostsFrame,RelatedPostsFragment.newInstance(4,catString,null,""+currentpost.getId()),"relatedPost",null);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relatedPostLayout.setVisibility(View.VISIBLE);
                }
            },1500);

        }
    }

    /**
     * Fills the header from the intent extras only, skipping any field that is null;
     * loadPartialData(Post) later overwrites these views.
     */
    private void loadPartialData()
    {
        if (title!=null)
        {
            // Jsoup's text drops tags and decodes entities, so "Tom &amp; Jerry" shows as "Tom &
            // Jerry".
            titleView.setText(Jsoup.parse(title).text());
        }

        if (dateAuthorString!=null)
        {
            DateFormat dateFormat;
            Date date = null;
            String output = null;
            // Expects an English day name, day number, month abbreviation and year. A match is
            // shown through Date.toString, and any string that does not match is shown unchanged.
            dateFormat = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH);
            try {
                date = dateFormat.parse(dateAuthorString);
                output =  date.toString();

                authorDateView.setText(getString(R.string.posted_on_meta,(output)));

            } catch (ParseException e) {
                e.printStackTrace();
                authorDateView.setText(getString(R.string.posted_on_meta,(dateAuthorString)));
            }

        }

            // A count of exactly 1 uses the singular string; 0 and every other count use the
            // plural one.
            if (commentCount==1)
            {
                commentCountTextView.setText(getString(R.string.comment_count,commentCount));
            }else {
                commentCountTextView.setText(getString(R.string.comments_count,commentCount));

            }


        commentCountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postComment(view);
            }
        });

        if (imgUrl!=null)
        {
            Glide.with(getApplicationContext()).load(imgUrl).into(featImageView);
        }

    }

    /**
     * Fills the header from the full post, replacing what the extras showed, and loads the author
     * avatar and the featured thumbnail.
     */
    private void loadPartialData(Post post)
    {
        titleView.setText(Jsoup.parse(post.getTitle().getRendered()).text());
        DateFormat dateFormat;
        Date date = null;
        String output = null;
        // Parses a date-T-time string with seconds and reformats it as abbreviated month,
        // two-digit day, year and 12-hour time with AM/PM; for example, a time of 14:30:00 becomes
        // 02:30:00 PM. An unparseable date is shown raw.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        try {
            date = dateFormat.parse(post.getDate());
            DateFormat targetFormat = new SimpleDateFormat(
                    "MMM dd, yyyy hh:mm:ss aaa", Locale.ENGLISH);
            output = targetFormat.format(date);

            authorDateView.setText(getString(R.string.posted_on_meta,(output)));
        } catch (ParseException e) {
            e.printStackTrace();
            String datestring = post.getDate();
            authorDateView.setText(getString(R.string.posted_on_meta,(datestring)));
        }

        if (post.getCommentCount()==1)
        {
            commentCountTextView.setText(getString(R.string.comment_count,post.getCommentCount()));
        }else {
            commentCountTextView.setText(getString(R.string.comments_count,post.getCommentCount()));
        }

        commentCountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postComment(view);
            }
        });

        textView_authorName.setText(post.getAuthorName());

        // Authors come from the JSON list in shared preferences, and each entry whose id equals
        // the post's author id loads its 96px avatar.
        List<Author> authors = getAuthors("authors",this);
        for (int i = 0; i < authors.size(); i++)
        {
           if (post.getAuthor()==authors.get(i).getId())
           {
               Glide.with(getApplicationContext()).load(authors.get(i).getAvatarUrls().get96()).into(imageView_authorImage);

           }

        }

        if (post.getBetterFeaturedImage()!=null)
        {
            Glide.with(getApplicationContext()).load(post.getBetterFeaturedImage().getPostThumbnail()).into(featImageView);
            Log.e("ImageView","Loading image "+post.getBetterFeaturedImage().getPostThumbnail());

        }else {

            // When the post has no featured image, a color resource is loaded into the image view
            // instead.
            Glide.with(getApplicationContext()).load(R.color.md_red_100).into(featImageView);
        }

    }
    /**
     * Makes the font size, comment, share and save items visible in the inflated action menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        menu.findItem(R.id.action_font_size).setVisible(true);
        menu.findItem(R.id.action_comment).setVisible(true);
        menu.findItem(R.id.action_share).setVisible(true);
        menu.findItem(R.id.action_save).setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Dispatches the four post actions; the home arrow is handled by the toolbar listener set in
     * onCreate. The superclass result is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId())
        {

            case R.id.action_font_size:
                changeFontSize();
                break;
            case R.id.action_comment:
                postComment(null);
                break;

            case R.id.action_share:
                sharePost(null);
                break;
            case R.id.action_save:
                savePost();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the JSON array of authors stored under key and deserializes it with Gson. A missing
     * key falls back to "[]" and so yields an empty list.
     */
    public static List<Author> getAuthors(String key, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Config.DEF_SHAREF_PREF, MODE_PRIVATE);
        if (prefs != null) {
            Gson gson = new Gson();
            // Until the splash has stored the authors, none are known.
            String json = prefs.getString(key, "[]");
            Type type = new TypeToken<List<Author>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return null;
    }

    /**
     * Shows the four sizes in a bottom sheet with the current fontId preselected. Choosing one
     * saves its index and re-renders the loaded post at once, so the order of choices must stay
     * aligned with the cases in writeWebView.
     */
    private void changeFontSize()
    {


        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(this);
        builder.setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET);
        builder.setTitle(getResources().getString(R.string.font_size_change));
        builder.setIcon(getDrawable(R.drawable.ic_text_size));
        String[] choices = {" Small size (16px)"," Normal size (18px)"," Large size (20px)"," Largest size (22px)"};
        builder.setSingleChoiceItems(choices, fontId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dSInterface, int which) {

                SharedPreferences.Editor editor = DetailActivity.this.getSharedPreferences(Config.DEF_SHAREF_PREF,MODE_PRIVATE).edit();
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the new value when writeWebView reads fontId.
                editor.putInt("fontId",  which);
                editor.apply();
                if (currentpost!=null)
                {
                    writeWebView(currentpost);
                }

            }
        });
        builder.addButton("Okay", -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.END, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dSInterface, int which) {
                dSInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Saves only a fully loaded post; before that it shows a toast.
     */
    private void savePost()
    {
        if (currentpost!=null)
        {
            new addToDatabase().execute(currentpost);
        }else {
            Toast.makeText(getApplicationContext(),"Post not loaded",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens CommentActivity for the current post and does nothing before the post loads.
     * allow_comments is added only when the comment status is "open". comment_post carries postId,
     * which sendRequest has updated for posts opened by slug.
     */
    public void postComment(View view)
    {
        if (currentpost!=null)
        {
           Intent intent = new Intent(getApplicationContext(), CommentActivity.class);

            if (currentpost.getComment_status().equals("open")){
                // commenting is open for this post
                intent.putExtra("allow_comments",true);
            }
            intent.putExtra("comment_post",postId);
            startActivity(intent);
        }
    }


    /**
     * Same as savePost(); the View argument is ignored.
     */
    public void savePost(View view)
    {
        savePost();
    }

    /**
     * Shares with the featured image when the post has a source URL for it, downloading the image
     * first in ShareTask; otherwise it shares text only.
     */
    public void sharePost(View view)
    {
        if(currentpost!=null && currentpost.getBetterFeaturedImage()!=null && currentpost.getBetterFeaturedImage().getSourceUrl()!=null)
        {
            new ShareTask(getApplicationContext()).execute(currentpost.getBetterFeaturedImage().getSourceUrl());

        }else{
            shareLink();
        }
    }

    /**
     * Opens a fixed channel page through ACTION_VIEW.
     */
    public void telegram(View view)
    {
        Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/examplechannel"));
        startActivity(telegram);
    }

    /**
     * Adds a centered smart banner to the top container and a medium rectangle to the bottom one,
     * both with the same unit id. It also schedules the interstitial to start loading after 120000
     * ms (two minutes).
     */
    public void loadAdmobAds()
    {
        RelativeLayout relativeLayout = findViewById(R.id.adsRelativeLatoutTop_DetailActivity);
        RelativeLayout relativeLayout_one = findViewById(R.id.adsRelativeLatoutBottom_DetailActivity);

        AdView mAdView = new AdView(DetailActivity.this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        relativeLayout.addView(mAdView);

        // The layout params exist only after addView, which gives the child RelativeLayout params;
        // read earlier, they would be null.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        mAdView.setLayoutParams(params);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        AdView mAdView_secondary = new AdView(DetailActivity.this);
        mAdView_secondary.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView_secondary.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        relativeLayout_one.addView(mAdView_secondary);

        RelativeLayout.LayoutParams params_secondary = (RelativeLayout.LayoutParams) mAdView_secondary.getLayoutParams();
        params_secondary.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        mAdView_secondary.setLayoutParams(params_secondary);

        AdRequest adRequest_secondary = new AdRequest.Builder().build();
        mAdView_secondary.loadAd(adRequest_secondary);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        },120000);

    }


    /**
     * Downloads the image at the given URL at original size through Glide on a background thread,
     * then shares it through a FileProvider URI together with the post text.
     */
    class ShareTask extends AsyncTask<String, Void, File> {

        private final Context context;

        public ShareTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            try {
                String uri = params[0];
                FutureTarget<File> futureTarget =  Glide.with(this.context).downloadOnly().load(uri).submit(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
                // get blocks until the download ends; any failure is logged and null is returned.
                return futureTarget.get();
            } catch (Exception e) {
                Log.w("SHARE", "Sharing  failed", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(File imageFile) {
            // A failed download ends the share silently, with no fallback to text.
            if (imageFile == null) {
                return;
            }
            Toast.makeText(context, "Choose app to share with", Toast.LENGTH_SHORT).show();
            // The authority is the package name plus ".provider", which must match a provider
            // declared for the app.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
            share(fileUri);
        }

        private void share(Uri fileUri) {

            // The rendered content is decoded twice: the first pass turns markup into text, and
            // the second decodes markup or entities that were encoded inside it. The text is then
            // cut to at most 350 characters, so 1000 characters give the first 350 and 200 give
            // all 200.
            Spanned htmlContentSpanned = Html.fromHtml(Html.fromHtml(currentpost.getContent().getRendered()).toString());
            String htmlContentString = String.valueOf(htmlContentSpanned).substring(0, Math.min(String.valueOf(htmlContentSpanned).length(), 350));

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_SUBJECT, currentpost.getTitle().getRendered());
            // The shared text is the title between asterisks, the excerpt followed by "...", the
            // share message, and a store address built from the package name.
            intent.putExtra(Intent.EXTRA_TEXT, "*"+currentpost.getTitle().getRendered()+"*"+"\n\n"+htmlContentString+"..."+"\n\n"+getResources().getString(R.string.share_text_post)+"\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            DetailActivity.this.startActivity(Intent.createChooser(intent, "Share post"));

        }
    }



    /**
     * Toggles speech: if the engine is speaking it stops; otherwise it reads the post's plain text
     * from the start, flushing any queued speech.
     */
    private void readPost()
    {

        if (tts.isSpeaking())
        {
            tts.stop();
        }else {
            if (currentpost!=null)
            {
                String cleanString = Jsoup.parse(currentpost.getContent().getRendered()).text();
                // Text longer than 3999 characters is cut to its first 3999, so a 5000-character
                // article reads only those; this keeps the input under TextToSpeech's
                // 4000-character limit.
                if (cleanString.length()>3999)
                {
                    tts.speak(cleanString.substring(0,3999),TextToSpeech.QUEUE_FLUSH,null);
                    Toast.makeText(getApplicationContext(),"Initializing the reader...",Toast.LENGTH_SHORT).show();
                }else {
                    tts.speak(cleanString,TextToSpeech.QUEUE_FLUSH,null);
                    Toast.makeText(getApplicationContext(),"Initializing the reader...",Toast.LENGTH_SHORT).show();

                }
            }
        }


            }

    /**
     * Sets the speech language to the device locale once the engine has started. A missing or
     * unsupported language only shows a toast.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS)
        {
            int result = tts.setLanguage(Locale.getDefault());

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplicationContext(),"This Language is not supported: "+Locale.getDefault(),Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Stops and releases the speech engine, and shows an interstitial that has finished loading by
     * this point.
     */
    @Override
    public void onDestroy() {

        if (tts != null) {
            tts.stop();
            tts.shutdown();

        }

        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();

        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // Speech stops whenever the activity leaves the foreground.
        isActive = false;
        if (tts != null) {
            tts.stop();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }
    /**
     * Shares the same title, excerpt and message as ShareTask as plain text, without a chooser. It
     * does nothing if the post has not loaded.
     */
    private void shareLink()
    {
        if (currentpost!=null)
        {
            Spanned htmlContentSpanned = Html.fromHtml(Html.fromHtml(currentpost.getContent().getRendered()).toString());
            String htmlContentString = String.valueOf(htmlContentSpanned).substring(0, Math.min(String.valueOf(htmlContentSpanned).length(), 350));

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "*" + currentpost.getTitle().getRendered() + "*" + "\n\n" + htmlContentString + "..." + "\n\n" + getResources().getString(R.string.share_text_post) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/plain");
            startActivity(share);
        }
    }


    /**
     * Wraps the base context with ViewPump so that view inflation passes through its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Replaces whatever occupies containerView without adding to the back stack.
     * commitAllowingStateLoss avoids an exception when this runs after the state was saved, at the
     * cost that the transaction may be lost on restore.
     */
    protected void replaceFragment(int containerView, Fragment fragment, String currentFragTag, String data) {

        getSupportFragmentManager().beginTransaction().replace(containerView, fragment, currentFragTag).disallowAddToBackStack().commitAllowingStateLoss();

    }

}
