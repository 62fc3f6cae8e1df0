/*
 * Calls VideoCenter's search, follow, author detail and review methods against a local Gateway.
 * GlobalBuyerBizTest.Result serves as the callback, and its await lets each test read the result
 * in line. setUp initialises the data library, starts the gateway, initialises the HTTP engine and
 * saves a token issued for u1, so the follow and review calls act for that user. The first test
 * carries an author id from the search result into the follow and detail calls. The second adds a
 * review and reads it back.
 */
package com.a5.mobile.lib.network.datamodellib.video;

import android.app.Application;

import com.a5.gateway.Gateway;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBizTest;
import com.a5.mobile.lib.network.datamodellib.video.bean.AuthorRespone;
import com.a5.mobile.lib.network.datamodellib.video.bean.ReviewBean;
import com.a5.mobile.lib.network.datamodellib.video.bean.VideoListRespone;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The video calls (VideoCenter) against the gateway stand-in, as the player and the author page
 * make them, until those screens are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCenterTest {
    /**
     * Held so that setUp can issue u1's token from the gateway state.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
    }

    @Test
    public void videoListLeadsToItsAuthorWhomTheUserFollows() {
        GlobalBuyerBizTest.Result<VideoListRespone> list = new GlobalBuyerBizTest.Result<>();
        // Searches by the id list "v1,v3" with the other two filters null. Exactly those two
        // videos are expected back, and the first one's author is used from here on.
        VideoCenter.searchVideos(null, null, "v1,v3", 0, 60, list);
        list.await();
        assertEquals(2, list.data.videos.size());
        String authorId = list.data.videos.get(0).getAuthor_id();

        GlobalBuyerBizTest.Result<Object> follow = new GlobalBuyerBizTest.Result<>();
        // The action value 1 passed here is what the later author_liked value of 1 confirms. The
        // detail is read only after this call has completed.
        VideoCenter.likeAuthor(authorId, 1, follow);
        follow.await();
        GlobalBuyerBizTest.Result<AuthorRespone> author = new GlobalBuyerBizTest.Result<>();
        VideoCenter.getAuthorDetail(authorId, 0, 100, author);
        author.await();
        assertEquals("Lena Beauty", author.data.name);
        assertEquals(1, author.data.author_liked);
        assertEquals(301, author.data.like_num);
        assertEquals(2, author.data.videos.size());
    }

    @Test
    public void commentIsListedUnderItsVideo() {
        GlobalBuyerBizTest.Result<Object> add = new GlobalBuyerBizTest.Result<>();
        // The list is read only after the add has completed, and the added text is expected at
        // index 0.
        VideoCenter.addReview("v2", "nice tip", add);
        add.await();
        GlobalBuyerBizTest.Result<List<ReviewBean>> reviews = new GlobalBuyerBizTest.Result<>();
        VideoCenter.getReviews("v2", 0, 10, reviews);
        reviews.await();
        assertEquals("nice tip", reviews.data.get(0).getContent());
    }
}
