/*
 * Publishes goods reviews through GoodsCommentBiz and article comments through GlobalBuyerBiz,
 * then reads them back through GoodsCommentBiz, SearchCenter and IdentificationBiz, switching
 * users with logIn between steps. setUp starts the gateway; publish sends one review of goods
 * g1001 for a given order item id, text and score and waits for its answer. This file's Result
 * differs from the other helpers: onException also fills error, so error is non-null after any
 * failure, and await returns without asserting at its deadline, leaving the checks after it to
 * decide.
 */
package com.a5.mobile.lib.network.datamodellib.goodscomment;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyOperateResultDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.identification.IdentificationBiz;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationCommentDataBean;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationNotificationListBean;
import com.a5.mobile.lib.network.datamodellib.search.SearchCenter;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods comments and the identification answers and notifications as their screens call them
 * (GoodsCommentBiz, IdentificationBiz), against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentBizTest {
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        gateway = Gateway.startForApp(app);
    }

    private void logIn(String userId) {
        // Overwrites the stored access_token with one the gateway issues for userId; every call
        // after it runs as that user.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens(userId).get("access_token"));
    }

    private Result<Object> publish(long orderItemId, String text, int score) {
        Result<Object> result = new Result<>();
        // Every review is for item 1001, g1001, on order o1; only the order item id, the text and
        // the score change between calls.
        GoodsCommentBiz.addReview(1001, "g1001", "Aurel day cream 50 ml", text, "50 ml", "", "",
                orderItemId, "o1", score, 0, result);
        result.await();
        return result;
    }

    @Test
    public void aPublishedCommentShowsInMyCommentsAndInTheGoodsComments() {
        logIn("u1");
        // A null error means the review was accepted, since error is set on both onError and
        // onException.
        assertNull(publish(11, "Light and smooth", 5).error);

        Result<MyCommentList> mine = new Result<>();
        // The first page of u1's own comments, which must hold the one review just published.
        GoodsCommentBiz.getMyComments(0, 20, mine);
        mine.await();
        assertEquals(1, mine.data.getTotal());
        assertEquals("Light and smooth", mine.data.getReviews().get(0).getSku_reviews());
        assertEquals("g1001", mine.data.getReviews().get(0).getItem_uid());

        Result<CommentList> ofGoods = new Result<>();
        GoodsCommentBiz.getComments("1001", 0, null, 0, 20, ofGoods);
        ofGoods.await();
        assertEquals(1, ofGoods.data.getTotal());
        assertEquals(5, ofGoods.data.getReviews().get(0).getScore());
        // The goods comments list one review with score 5, and the goods' hot tags begin with
        // Good.
        assertEquals("Good", ofGoods.data.getHot_tags().get(0).getTag());

        // the identification search (trade type 4) shows the goods with its comments' score
        Result<ClassifyBean> found = new Result<>();
        SearchCenter.searchItemsDefault("day cream", null, null, null, "4", null, null, null, 0, 0, 0, 20, found);
        found.await();
        // The item found carries one scored review with an average of 5, compared within 0.01 as a
        // float.
        ClassifyProductItem item = found.data.getItem_list().get(0);
        assertEquals("g1001", item.getItem_uid());
        assertEquals(1, item.getItemScoreNum());
        assertEquals(5f, item.getItemScore(), 0.01f);
    }

    @Test
    public void anEmptyCommentOrASecondOneForTheSameOrderItemIsRefused() {
        logIn("u1");
        // A text of only spaces is refused; the first real review for order item 12 is accepted,
        // and a second for the same order item is refused.
        assertNotNull(publish(12, "  ", 4).error);
        assertNull(publish(12, "Fine", 4).error);
        assertNotNull(publish(12, "Again", 4).error);
    }

    @Test
    public void commentsArePagedNewestFirstAndFilteredByHotTag() {
        logIn("u1");
        publish(21, "first", 5);
        publish(22, "second", 3);
        publish(23, "third", 4);

        Result<CommentList> page1 = new Result<>();
        // Three reviews paged two at a time, newest first: offset 0 gives third and second, offset
        // 2 gives first, and the total stays 3.
        GoodsCommentBiz.getComments("1001", 0, null, 0, 2, page1);
        page1.await();
        assertEquals(3, page1.data.getTotal());
        assertEquals("third", page1.data.getReviews().get(0).getSku_reviews());
        assertEquals(2, page1.data.getReviews().size());
        Result<CommentList> page2 = new Result<>();
        GoodsCommentBiz.getComments("1001", 0, null, 2, 2, page2);
        page2.await();
        assertEquals("first", page2.data.getReviews().get(0).getSku_reviews());

        Result<CommentList> fair = new Result<>();
        // Filtering by hot tag Fair leaves only the score-3 review, second.
        GoodsCommentBiz.getComments("1001", 0, "Fair", 0, 20, fair);
        fair.await();
        assertEquals(1, fair.data.getTotal());
        assertEquals("second", fair.data.getReviews().get(0).getSku_reviews());
    }

    @Test
    public void myAnswersAndTheRepliesToThemAreListed() {
        logIn("u1");
        Result<GlobalBuyOperateResultDataBean> mine = new Result<>();
        // u1 comments on article 1 with no reply target; the comment's id is then read back from
        // the article's comment list.
        GlobalBuyerBiz.postComment("1", "Does it suit dry skin?", null, mine);
        mine.await();
        Result<GlobalBuyMessageDataBean> listed = new Result<>();
        GlobalBuyerBiz.getArticleComments(null, 20, "1", listed);
        listed.await();
        String myCommentId = listed.data.getCommentList().get(0).getCommentId();

        logIn("u2");
        Result<GlobalBuyOperateResultDataBean> reply = new Result<>();
        // u2 replies to u1's comment by passing its id as the third argument.
        GlobalBuyerBiz.postComment("1", "Yes, it does", myCommentId, reply);
        reply.await();

        logIn("u1");
        Result<IdentificationCommentDataBean> answers = new Result<>();
        // u1's answers list holds the one comment, with goods g1001 attached and a reply count of
        // 1 from u2's reply.
        IdentificationBiz.queryComments(this, "0", "10", answers, null);
        answers.await();
        assertEquals(1, answers.data.getComments().size());
        assertEquals("Does it suit dry skin?", answers.data.getComments().get(0).getContent());
        assertEquals("g1001", answers.data.getComments().get(0).getItems().get(0).getItemUid());
        assertEquals(1, answers.data.getComments().get(0).getCommentCount());

        Result<IdentificationNotificationListBean> news = new Result<>();
        // u1's notifications hold u2's reply text; u2, whose comment got no reply, sees an empty
        // list below.
        IdentificationBiz.queryNotifications(this, "-1", "20", news, null);
        news.await();
        assertEquals(1, news.data.getMsgList().size());
        assertEquals("Yes, it does", news.data.getMsgList().get(0).getCommentContent());

        logIn("u2");
        Result<IdentificationNotificationListBean> none = new Result<>();
        IdentificationBiz.queryNotifications(this, "0", "20", none, null);
        none.await();
        assertEquals(0, none.data.getMsgList().size());
    }

    /**
     * error is also set on onException, to a new BaseBean, so a check on error covers both failure
     * paths.
     */
    static class Result<T> implements HttpEngine.CallBack<T> {
        T data;
        BaseBean error;
        boolean done;

        @Override
        public void onSuccess(String tag, BaseBean bean, T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String tag, BaseBean bean) {
            error = bean;
            done = true;
        }

        @Override
        public void onException(String tag, Exception e) {
            error = new BaseBean();
            done = true;
        }

        void await() {
            // Polls until a callback or the 10000 ms deadline; on interrupt it returns at once,
            // and a missing callback then shows as null data or error in the caller.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
