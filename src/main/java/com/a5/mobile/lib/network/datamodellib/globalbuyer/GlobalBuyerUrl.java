/*
 * Holds the endpoint table for the article, topic, comment, follow and like features as string
 * constants. Each constant is declared null and described only by its @Domains path and, for H5
 * pages, a domain key. So any usable value must come from processing those annotations. GoodsBiz
 * shows that pattern for its own table: it calls NetworkHelper.registerDomains on its URL class in
 * a static block before issuing any request.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.lorrevo.network.annotations.Domains;

/**
 * Entries without a domain attribute leave the host to the annotation's default, while the H5 page
 * entries name "default_h5_header" and carry query strings. A path holding %s is a format
 * template: formatting the TOPIC_H5_URL path with topic id 7 gives /topic?topic_id=7&f=APP, and
 * the buyer article path likewise keeps f=APP fixed. The API paths here carry no query string, so
 * their arguments travel separately, as GoodsBiz passes them in a request map for its own paths.
 */
public class GlobalBuyerUrl {

  /**
   * 全球买手社区文章上传新接口（新增）
   */

  @Domains(path = "/beautylife/article/save")
  public static final String ARTICLE_SAVE = null;

  /**
   * 美丽生活文章详情H5
   */
  @Domains(path = "/article?id=%s", domain = "default_h5_header")
  public static final String ARTICLE_H5_URL = null;

  /**
   * 全球购买手文章详情H5
   */
  @Domains(path = "/buyerArticle?id=%s&f=APP", domain = "default_h5_header")
  public static final String BUYER_ARTICLE_H5_URL = null;



  /**
   * 美丽生活文章获取新
   */
  @Domains(path = "/ask/article/get")
  public static final String ASK_ARTICLE_GET = null;



  /**
   * 美丽生活文章删除
   */
  @Domains(path = "/beautylife/global/comment/delete")
  public static final String GLOBAL_COMMENT_DELETE = null;

  /**
   * <pre>
   * 话题页地址
   * </pre>
   */
  @Domains(path = "/topic?topic_id=%s&f=APP", domain = "default_h5_header")
  public static final String TOPIC_H5_URL = null;


  /**
   * <pre>
   * 获取话题详情
   * </pre>
   */
  @Domains(path = "/beautylife/article/topic/get")
  public static final String ARTICLE_TOPIC_GET = null;


  /**
   * 批量删除文章
   */
  @Domains(path = "/beautylife/global/comment/delete")
  public static final String ARTICLE_BATCH_DELETE = null;


  /**
<pre>
获取当前登录用户BA信息
</pre>
   */
  @Domains(path = "/beautylife/ba_info/get")
  public static final String BA_INFO_GET = null;

  /**
<pre>
标签及资源列表-new
</pre>
   */
  @Domains(path = "/article/resource/list")
  public static final String ARTICLE_RESOURCE_LIST = null;

  /**
   * 美丽生活文章公告
   */
  @Domains(path = "/ask/article/notice/get")
  public static final String ASK_ARTICLE_NOTICE_GET = null;


  /**
   * <pre>
   * 关注买手/取消关注
   * </pre>
   */
  @Domains(path = "/beautylife/global/follow")
  public static final String GLOBAL_FOLLOW = null;

  /**
   * <pre>
   * 美丽问答文章点赞
   * </pre>
   */
  @Domains(path = "/global_shopping/article/like")
  public static final String GLOBAL_ARTICLE_LIKE = null;

  /**
   * <pre>
   * 美丽问答文章取消点赞
   * </pre>
   */
  @Domains(path = "/global_shopping/article/unlike")
  public static final String GLOBAL_ARTICLE_UNLIKE = null;


  /**
   * <pre>
   * 查询美丽生活文章详情
   * </pre>
   */
  @Domains(path = "/ask/article/list")
  public static final String ASK_ARTICLE_DETAIL = null;


  /**
   * <pre>
   * 关注买手/取消关注
   * </pre>
   */
  @Domains(path = "/beautylife/global/cancel_follow")
  public static final String GLOBAL_CANCEL_FOLLOW = null;


  /**
   * 文章首页
   */

  @Domains(path = "/beautylife/article/homepage")
  public static final String ARTICLE_HOMEPAGE = null;

  /*
  美丽生活文章列表
 */
  @Domains(path = "/ask/article/list")
  public static final String ASK_ARTICLE_LIST = null;

  /**
   * 话题列表获取
   */
  @Domains(path = "/beautylife/article/topic/list")
  public static final String ARTICLE_TOPIC_LIST = null;


  /**
   * 用户未读经验问答信息及数量
   */
  @Domains(path = "/user/message/product_content/moment/count")
  public static final String PRODUCT_CONTENT_MOMENT_COUNT = null;

  /**
   * 全球购文章未读评论数量
   */

  @Domains(path = "/beautylife/global/comment/msg/count")
  public static final String GLOBAL_COMMENT_MSG_COUNT = null;

  /**
   * 全球买手社区评论列表
   */
  @Domains(path = "/beautylife/global/comment/list")
  public static final String GLOBAL_COMMENT_LIST = null;

  /**
   * 全球买手社区评论接口
   */

  @Domains(path = "/beautylife/global/comment")
  public static final String GLOBAL_COMMENT = null;

  /**
   * 全球买手社区用户的消息列表
   */

  @Domains(path = "/beautylife/global/comment/user/msg")
  public static final String GLOBAL_COMMENT_USER_MSG = null;
}
