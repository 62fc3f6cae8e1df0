/*
 * Shows a product's reviews in a pull-to-refresh list, requested 20 at a time and optionally
 * filtered by a hot tag. The factory packs item, sku, tag and tag list into the arguments, and
 * initData reads them back, builds the list, puts a tag header above it when tags are given and
 * requests the first page. onSuccess refreshes the header selection, hands reviews to the adapter,
 * and checks the page value the adapter returns against the total to decide whether pull-up may
 * load more. The fields page, hotTag and isLastPage are shared by the pull handlers, the tag
 * buttons and the callbacks, and each new query resets page to 0.
 */
package com.a5.mobile.fragment.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.comment.CommentListAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goodscomment.CommentList;
import com.a5.mobile.lib.network.datamodellib.goodscomment.GoodsCommentBiz;
import com.a5.mobile.lib.network.datamodellib.goodscomment.ProductCommentBean;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.a5.mobile.widget.recyclerview.LinearLayoutColorDivider;
import com.brilelia.uikit.component.refresh.PullToRefreshBase;
import com.brilelia.uikit.component.refresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentListFragment extends BaseFragment implements HttpEngine.CallBack<CommentList>
  , PullToRefreshBase.OnRefreshListener2<RecyclerView> {

  private static final String TAG = ProductCommentListFragment.class.getSimpleName();

  @BindView(R.id.order_recyclerview)
  public PullToRefreshRecyclerView orderRecyclerView;

  private CommentListAdapter adapter = null;

  /**
   * Both the request parameter and the value the adapter returns; 0 marks the next response as a
   * first page, which alone may replace the hot tags.
   */
  private int page = 0;

  private long itemId;
  private long skuId;
  /**
   * Null or empty means no tag filter; selectHotTag then selects the tag whose text equals
   * R.string.all.
   */
  private String hotTag = null;
  /**
   * Created once in createHotTagsView and used as the guard that keeps the header from being added
   * twice.
   */
  private TagFlowLayout hotTagsLayout;
  private List<CommentList.HotTagsBean> hotTags;
  private TagAdapter<CommentList.HotTagsBean> hotTagAdapter;
  /**
   * Cleared on each successful response and set again when the returned page reaches the total;
   * onPullUpToRefresh then stops instead of requesting again.
   */
  private boolean isLastPage;


  /**
   * 商品评论列表页
   *
   * @param itemId 商品id
   * @param skuId sku id
   * @param hotTag 标签
   * @param hotTags 标签列表
   */
  public static ProductCommentListFragment newInstance(long itemId,long skuId,String hotTag,ArrayList<CommentList.HotTagsBean> hotTags) {

    ProductCommentListFragment myCommentListActivity = new ProductCommentListFragment();
    Bundle bundle = new Bundle();
    // These keys must match the ones initData reads back: item_id, sku_id, hot_tag and bean.
    bundle.putLong("item_id", itemId);
    bundle.putLong("sku_id", skuId);

    bundle.putString("hot_tag", hotTag);

    bundle.putParcelableArrayList("bean", hotTags);

    myCommentListActivity.setArguments(bundle);
    return myCommentListActivity;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_my_comment_list;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {

    itemId = getArguments().getLong("item_id");
    skuId = getArguments().getLong("sku_id");
    hotTag = getArguments().getString("hot_tag");

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        /* 设置布局管理器 */
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // Layout manager, adapter, divider and scroll listener go on the inner RecyclerView, while
    // mode and refresh listener go on the pull-to-refresh wrapper.
    orderRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);

    ArrayList<ProductCommentBean> commentBeans = new ArrayList<>();
    adapter = new CommentListAdapter(getActivity(), commentBeans);
    orderRecyclerView.getRefreshableView().setAdapter(adapter);

    // Only pull-up is enabled at first; pull-down and a data response from a DISABLED state later
    // switch to BOTH.
    orderRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    orderRecyclerView.setOnRefreshListener(this);

    orderRecyclerView.getRefreshableView().setHasFixedSize(true);
    orderRecyclerView.getRefreshableView()
      .addItemDecoration(new LinearLayoutColorDivider(getResources(), R.color.divider,
        R.dimen.item_classify_commodit_divdier, 1));
    orderRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast holds because a LinearLayoutManager was set above; the back-to-top image hides
        // whenever position 0 is the first visible item and shows otherwise.
        int i =
          ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (i == 0) {
          ivTop.setVisibility(View.GONE);
        } else {
          ivTop.setVisibility(View.VISIBLE);
        }
      }
    });

    List<CommentList.HotTagsBean> hotTagsBeens = getArguments().getParcelableArrayList("bean");
    // Tags from the arguments build the header before any response arrives; showHotTags acts only
    // because page still holds its initial 0.
    if (hotTagsBeens != null && hotTagsBeens.size() > 0) {
      showHotTags(hotTagsBeens);
    }

    page = 0;
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
      loadComments();
    } else {
      showNetErrorView(LoadingUiType.BACKGROUND);
    }
  }

  @BindView(R.id.iv_top)
  public ImageView ivTop;

  @OnClick(R.id.iv_top)
  public void gotoTop() {
    orderRecyclerView.getRefreshableView().smoothScrollToPosition(0);
  }

  private void loadComments() {
    // itemId is sent as a string, skuId as a long, and 20 is the page size for every call.
    GoodsCommentBiz.getComments(String.valueOf(itemId), skuId, hotTag, page, 20, this);
  }

  @Override
  protected void reloadData() {
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
      loadComments();
    } else {
      showNetErrorView(LoadingUiType.BACKGROUND);
    }
  }

  @Override
  public void onSuccess(String apiName, BaseBean requestBase, CommentList valueObj) {

    // Responses can arrive after the screen is gone; with no activity, a finishing one or a
    // detached fragment, the callback does nothing.
    if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
      return;
    }
    showSuccessView(LoadingUiType.BACKGROUND);
    showSuccessView(LoadingUiType.DIALOGTOAST);

    // A response counts as data only with non-null reviews and a total above 0; the
    // orderRecyclerView check covers unbind, which sets that field to null.
    if (valueObj != null && valueObj.getReviews() != null
      && valueObj.getTotal() > 0 && orderRecyclerView != null) {
      orderRecyclerView.onRefreshComplete();

      showHotTags(valueObj.getHot_tags());
      // The second argument tells the adapter whether this was a first-page request; the int it
      // returns becomes page for the next call and for the total check below.
      page = adapter.updateComments(valueObj.getReviews(), page == 0);
      isLastPage = false;
      // Re-opens a list that an earlier last page disabled, for example after a tag tap starts a
      // new query.
      if (orderRecyclerView.getMode() == PullToRefreshBase.Mode.DISABLED) {
        orderRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
      }
      // Example: with getTotal() of 35, a returned page of 20 keeps pull-up open, while 35 meets
      // the total, marks the last page and disables pulling.
      if (page >= valueObj.getTotal()) {
        isLastPage = true;
        orderRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
      }

    } else {
      if (orderRecyclerView != null) {
        orderRecyclerView.onRefreshComplete();
      }
      this.showEmptyDataView(LoadingUiType.BACKGROUND, R.string.all_comment_empty);
    }
  }


  private void showHotTags(List<CommentList.HotTagsBean> hotTagList) {
    // Tags are replaced only on a first-page response with a non-empty list; later pages keep the
    // current ones but still re-run the selection.
    if (page == 0 && hotTagList != null && hotTagList.size() > 0) {
      if (hotTags == null) {
        hotTags = new ArrayList<>();
      } else {
        hotTags.clear();
      }
      hotTags.addAll(hotTagList);
      // Later refills reuse the list object handed to TagAdapter here instead of building a new
      // header.
      if (hotTagsLayout == null) {
        View view = createHotTagsView(hotTags);
        adapter.setHeaderView(view);
      }
    }
    selectHotTag();
  }

  private View createHotTagsView(List<CommentList.HotTagsBean> hotTags) {
    hotTagsLayout = new TagFlowLayout(getActivity());
    hotTagsLayout.setLayoutParams(
      new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    hotTagsLayout.setBackgroundColor(Color.WHITE);
    int padding = DisplayUtil.dipToPxSystem(16.0);
    hotTagsLayout.setPadding(padding, padding, padding, padding);
    hotTagAdapter = new TagAdapter<CommentList.HotTagsBean>(hotTags) {
      @Override
      public View getView(FlowLayout parent, int position, final CommentList.HotTagsBean tagBean) {
        Context context = parent.getContext();
        Button button = (Button) View.inflate(context, R.layout.comment_hot_tag_item, null);
        button.setText(
          context.getString(R.string.comment_tag, tagBean.getTag(), tagBean.getNum()));
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Tapping a tag makes it the filter and resets page to 0, so the response starts a new
            // first page and the selection moves to this tag.
            hotTag = tagBean.getTag();
            page = 0;
            if (NetworkUtils.isNetworkAvailable(ProductCommentListFragment.this.getActivity())) {
              showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
              loadComments();
            } else {
              showNetErrorView(LoadingUiType.BACKGROUND);
            }
          }
        });

        return button;
      }
    };
    hotTagsLayout.setAdapter(hotTagAdapter);

    return hotTagsLayout;
  }

  private void selectHotTag() {
    if (hotTags == null || hotTagAdapter == null) {
      return;
    }
    //寻找要选中的tagIndex
    boolean hasMatch = false;
    int index = -1;
    int size = hotTags.size();
    for (int i = 0; i < size; i++) {
      CommentList.HotTagsBean tag = hotTags.get(i);
      // 如参数 hotTag 无值，则找 '全部' hotTag
      if (TextUtils.isEmpty(hotTag) && getString(R.string.all).equals(tag.getTag())) {
        index = i;
        hasMatch = true;
      } else if (tag.getTag().equals(hotTag)) {//找hotTag 匹配
        index = i;
        hasMatch = true;
      }
      if (hasMatch) {
        break;
      }
    }
    //选中并刷新
    if (index >= 0) {
      hotTagAdapter.setSelectedList(new int[]{index});
    }
  }

  @Override
  public void onError(String apiName, BaseBean requestBase) {
    if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
      return;
    }
    this.showSuccessView(LoadingUiType.BACKGROUND);
    this.showSuccessView(LoadingUiType.DIALOGTOAST);
    if (orderRecyclerView != null) {
      orderRecyclerView.onRefreshComplete();
    }
    toast(requestBase.getMsg());
  }


  @Override
  public void onException(String apiName, Exception exceptionToBeThrown) {
    if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
      return;
    }
    this.showSuccessView(LoadingUiType.BACKGROUND);
    this.showSuccessView(LoadingUiType.DIALOGTOAST);
    if (orderRecyclerView != null) {
      orderRecyclerView.onRefreshComplete();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      // Restarts from page 0 and re-opens both directions, undoing the PULL_FROM_START mode left
      // at the last page.
      page = 0;
      refreshView.setMode(PullToRefreshBase.Mode.BOTH);
      loadComments();
    } else {
      refreshView.onRefreshComplete();
      toast(R.string.network_error);
    }
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      if (isLastPage) {
        // At the last page only pull-down stays available, and the pull ends without a request.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.onRefreshComplete();
      } else {
        loadComments();
      }
    } else {
      refreshView.onRefreshComplete();
      toast(R.string.network_error);
    }
  }
}
