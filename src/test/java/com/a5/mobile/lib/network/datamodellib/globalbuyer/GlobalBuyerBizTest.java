/*
 * Calls GlobalBuyerBiz the way one user session would chain them, each through a Result that waits
 * on the main looper, and checks the gateway's answers. setUp initialises DataModellib, starts the
 * gateway and initialises HttpEngineWrap; logIn switches user by storing a fresh access token, so
 * the order of logIn and calls in a test decides who publishes, comments, follows or reads. Later
 * calls use ids taken from earlier answers, such as the article id read from a list, which ties
 * each test's steps into one sequence.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The global buy calls (GlobalBuyerBiz) against the gateway stand-in, as the global buy screens
 * make them, until the screens themselves are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalBuyerBizTest {
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
    }

    private void logIn(String userId) {
        // Overwrites the stored access_token with one the gateway issues for userId; every call
        // after it runs as that user.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens(userId).get("access_token"));
    }

    @Test
    public void homeListsTopicsBuyersAndArticlesAndAnArticleOpens() {
        Result<GlobalBuyHomeDataBean> home = new Result<>();
        GlobalBuyerBiz.getHomeData(home);
        home.await();
        assertEquals("Winter skin care", home.data.getTopicList().get(0).getTopicTitle());
        assertEquals(2, home.data.getBaList().size());
        // The first article of the home list feeds the detail call below.
        ArticleBean first = home.data.getArticleList().get(0);

        Result<ArticleBean> article = new Result<>();
        GlobalBuyerBiz.getArticleDetail("t", first.getId(), article, null);
        article.await();
        // The detail must echo the listed article's title and add its buyer ba1 and its goods
        // g1001.
        assertEquals(first.getTitle(), article.data.getTitle());
        assertEquals("ba1", article.data.getBaInfo().getId());
        assertEquals("g1001", article.data.getItem().get(0).getItemUid());
    }

    @Test
    public void commentIsListedUnderItsArticleAndReachesTheAuthorsInbox() {
        logIn("u1");
        Result<ResultBean> published = new Result<>();
        // u1 publishes into topic 101 with one photo; the test then reads the new article's id
        // from u1's own list.
        GlobalBuyerBiz.publishArticle("t", "101", "my cream", Collections.singletonList("p1.png"), published, null);
        published.await();
        Result<ArticleDataBean> mine = new Result<>();
        // The "u1" argument limits the list to u1's articles; the one just published is expected
        // at index 0.
        GlobalBuyerBiz.getArticleList(null, 10, null, false, "u1", 5, mine);
        mine.await();
        String articleId = mine.data.getData().get(0).getId();

        logIn("u2");
        Result<GlobalBuyOperateResultDataBean> comment = new Result<>();
        // u2 comments with a null third argument, so this is not a reply to another comment.
        GlobalBuyerBiz.postComment(articleId, "where to buy?", null, comment);
        comment.await();
        Result<GlobalBuyMessageDataBean> list = new Result<>();
        GlobalBuyerBiz.getArticleComments(null, 20, articleId, list);
        list.await();
        // Exactly one comment under the article, carrying u2's text.
        assertEquals(1, list.data.getTotal());
        assertEquals("where to buy?", list.data.getCommentList().get(0).getContent());

        logIn("u1");
        Result<GlobalBuyMessageDataBean> inbox = new Result<>();
        // As the author, u1's inbox must hold u2's comment on this article.
        GlobalBuyerBiz.getMessageList(null, 20, inbox);
        inbox.await();
        // the account's numeric id, as the account answers it
        assertEquals("2", inbox.data.getMsgList().get(0).getUserId());
        assertEquals(articleId, inbox.data.getMsgList().get(0).getArticleId());
    }

    @Test
    public void followingABuyerTogglesAndCounts() {
        logIn("u1");
        Result<GlobalBuyOperateResultDataBean> follow = new Result<>();
        // u1 follows buyer ba2 (true follows, the false call below unfollows).
        GlobalBuyerBiz.followAuthor(true, "ba2", follow);
        follow.await();
        Result<BADetail> detail = new Result<>();
        GlobalBuyerBiz.getBaDetail("t", "ba2", detail, null);
        detail.await();
        // After the follow isFollow is 1 and the count, which includes u1's follow, is 81.
        assertEquals(1, detail.data.getIsFollow());
        assertEquals(81, detail.data.getFollowCount());

        Result<GlobalBuyOperateResultDataBean> again = new Result<>();
        GlobalBuyerBiz.followAuthor(false, "ba2", again);
        again.await();
        Result<BADetail> after = new Result<>();
        GlobalBuyerBiz.getBaDetail("t", "ba2", after, null);
        after.await();
        // Unfollowing sets isFollow back to 0; the count is not checked again.
        assertEquals(0, after.data.getIsFollow());
    }

    @Test
    public void publishedArticleWithAPhotoShowsUnderItsTopic() {
        logIn("u1");
        Result<ResultBean> published = new Result<>();
        GlobalBuyerBiz.publishArticle("t", "102", "found it", Collections.singletonList("p9.png"), published, null);
        published.await();
        // A successful publish answers with result 1.
        assertEquals(1, published.data.getResult());

        Result<ArticleDataBean> topic = new Result<>();
        // Lists topic 102, the topic just published into; the new article must come first.
        GlobalBuyerBiz.getArticleListByTopic(null, 10, null, false, null, 5, "102", topic);
        topic.await();
        ArticleBean first = topic.data.getData().get(0);
        assertEquals("found it", first.getContent());
        // The photo comes back as a path ending in p9.png, so only the suffix is compared.
        assertTrue(first.getPhotos().get(0).endsWith("p9.png"));
    }

    /**
     * Keeps only data and error; onException stores nothing, so a call that ended in an exception
     * shows both as null.
     */
    public static class Result<T> implements HttpEngine.CallBack<T> {
        public T data;
        BaseBean error;
        boolean done;

        @Override
        public void onSuccess(String tag, BaseBean bean, T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String tag, BaseBean bean) {
            this.error = bean;
            done = true;
        }

        @Override
        public void onException(String tag, Exception e) {
            done = true;
        }

        public void await() {
            // A 10000 ms deadline polled every 10 ms, about 1000 rounds at most.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                // Runs the tasks queued on the main looper, where callbacks posted to the main
                // thread wait until idled.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            assertTrue("no callback", done);
        }
    }
}
