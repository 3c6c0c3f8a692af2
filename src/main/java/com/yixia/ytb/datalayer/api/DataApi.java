/*
 * Declares the app's HTTP API as a Retrofit service: each method maps to one POST endpoint
 * covering devices, accounts, recommendations, discovery, subscriptions, collections, comments,
 * messages, search and play history. Most methods send a Map<String, Object> as the request body,
 * and every response is wrapped in ServerDataResult. Methods returning retrofit2.Call do nothing
 * until the caller executes or enqueues the call. Methods that take a trailing Continuation and
 * return Object are Kotlin suspend functions seen from Java. Paths with a leading slash resolve
 * against the host root rather than the base URL's path, and some paths are shared by methods
 * differing only in result type or call style.
 */
package com.yixia.ytb.datalayer.api;

/**
 * Keeps Kotlin from writing wildcard types such as Map<String, ? extends Object> or a wildcarded
 * Continuation into these method signatures. Retrofit rejects wildcard parameter types when it
 * builds the service, so removing this annotation would make the interface fail at creation.
 */
@kotlin.jvm.JvmSuppressWildcards
public abstract interface DataApi {
    
    /**
     * 搜索Url
     */
    @retrofit2.http.POST(value = "v3/url/check.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.search.SearchUriFilterResult>> checkUrl(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 设置信息
     */
    @retrofit2.http.POST(value = "v3/interest/set.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object setInterest(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> continuation);
    
    /**
     * 兴趣列表
     */
    @retrofit2.http.POST(value = "v3/interest/list.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getInterestList(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbInterestWrap>> continuation);
    
    /**
     * 初始化设备
     */
    @retrofit2.http.POST(value = "v3/device/init.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.ServerResult>> initDevice(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 相关推荐
     */
    @retrofit2.http.POST(value = "v3/relate/about.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper>> getRelateAbout(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 首页推荐分类信息
     */
    @retrofit2.http.POST(value = "v3/recommend/index.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getRecommendCategories(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper>> continuation);
    
    /**
     * 修改未成年人头像
     */
    @retrofit2.http.POST(value = "/v3/user/younger/setUserPhoto.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<java.lang.Object>> setYoungerUserPhoto(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 首页推荐视频列表
     */
    @retrofit2.http.POST(value = "v3/recommend/index.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper>> getRecommendIndex(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 首页推荐异步视频列表
     */
    @retrofit2.http.POST(value = "v3/recommend/index.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getRecommendIndexAsync(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper>> continuation);
    
    /**
     * 获取收藏列表
     */
    @retrofit2.http.POST(value = "v3/collect/list.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getCollectCategories(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper>> continuation);
    
    /**
     * 收藏列表
     */
    @retrofit2.http.POST(value = "v3/collect/list.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper>> getCollectList(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 清空账号
     */
    @retrofit2.http.POST(value = "v3/user/doCancel.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> cancelAccount();
    
    /**
     * 分类推荐
     */
    @retrofit2.http.POST(value = "v3/discover/labels.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getDiscoverLabels(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper>> continuation);
    
    /**
     * 推荐分类
     */
    @retrofit2.http.POST(value = "v3/discover/recom.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getDiscoverRecommend(@org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper>> continuation);
    
    /**
     * 我的收藏
     */
    @retrofit2.http.POST(value = "v3/discover/mycollect.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getDiscoverMyCollect(@org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbTopicDataWrapper>> continuation);
    
    /**
     * 主题列表
     */
    @retrofit2.http.POST(value = "v3/discover/themes.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getDiscoverThemes(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper>> continuation);
    
    /**
     * 热门精选
     */
    @retrofit2.http.POST(value = "v3/discover/hot.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getDiscoverHot(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbTopicDataWrapper>> continuation);
    
    /**
     * 绑定第三方登录
     */
    @retrofit2.http.POST(value = "v3/user/bind/third.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object bindThird(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> continuation);
    
    /**
     * 发送验证码
     */
    @retrofit2.http.POST(value = "v3/user/captcha.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> sendCaptcha(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 绑定手机
     */
    @retrofit2.http.POST(value = "v3/user/bind/phone.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> bindPhone(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 注册
     */
    @retrofit2.http.POST(value = "v3/user/register.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.user.UserInfoWrapper>> register(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 登录
     */
    @retrofit2.http.POST(value = "v3/user/login/click.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object loginClick(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.user.UserInfoWrapper>> continuation);
    
    /**
     * 删除播放记录
     */
    @retrofit2.http.POST(value = "v3/history/video/dels.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> deleteHistoryVideos(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 搜索推荐标签
     */
    @retrofit2.http.POST(value = "/v3/search/hotRecommend.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<java.util.List<com.yixia.ytb.datalayer.entities.search.SearchHotKeyListWrapper>>> getSearchHotRecommend(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 登录PC端
     */
    @retrofit2.http.POST(value = "/v3/user/pcLogin.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.user.PcLoginBean>> pcLogin(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 更新用户
     */
    @retrofit2.http.POST(value = "v3/user/update.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.user.UserInfoWrapper>> updateUser(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 同步第三方账号信息
     */
    @retrofit2.http.POST(value = "v3/user/third/sync.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> syncThird(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 同步第三方账号信息
     */
    @retrofit2.http.POST(value = "v3/user/third/sync.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object syncThirdAsync(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> continuation);
    
    /**
     * 获取登录用户的信息
     */
    @retrofit2.http.POST(value = "v3/user/myinfo.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.user.UserInfoWrapper>> getMyInfo(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 切换未成年人模式
     */
    @retrofit2.http.POST(value = "v3/user/younger/update.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<java.lang.Object>> updateYoungerMode(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 用户主页
     */
    @retrofit2.http.POST(value = "v3/user/home.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getUserHome(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.user.UserInfoWrapper>> continuation);
    
    /**
     * 获取用户统计
     */
    @retrofit2.http.POST(value = "/v3/contribute/contributeUserCount.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.user.ContributeUserCountBean>> getContributeUserCount();
    
    /**
     * 获取订阅视频列表
     */
    @retrofit2.http.POST(value = "v3/contribute/subvideos.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper>> getContributeSubVideos(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 获取推荐订阅列表
     */
    @retrofit2.http.POST(value = "v3/contribute/recom.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.subscribe.SubscribeChannelListBeanWrapper>> getContributeRecommend(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 更新订阅列表
     */
    @retrofit2.http.POST(value = "/v3/contribute/updateSublist.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserWrapper>> updateSubList(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 用户操作接口
     */
    @retrofit2.http.POST(value = "v3/contribute/subop.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object contributeSubOp(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> continuation);
    
    /**
     * 用户操作接口
     */
    @retrofit2.http.POST(value = "v3/contribute/subop.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object subscribeOp(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> continuation);
    
    /**
     * 用户批量操作接口
     */
    @retrofit2.http.POST(value = "v3/contribute/subops.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object contributeSubOps(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> continuation);
    
    /**
     * 添加/取消关注
     * 收藏/取消收藏
     */
    @retrofit2.http.POST(value = "v3/collect/action.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object collectActionAsync(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> continuation);
    
    /**
     * 添加/取消关注、收藏/取消收藏
     */
    @retrofit2.http.POST(value = "v3/collect/action.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> collectAction(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 获取我的消息分类
     */
    @retrofit2.http.POST(value = "v3/message/cate.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.MessageCateWrapper>> getMessageCate();
    
    /**
     * 获取消息列表
     */
    @retrofit2.http.POST(value = "v3/message/list.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.MessageDetailDataWrapper>> getMessageList(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 删除消息
     */
    @retrofit2.http.POST(value = "v1/message/del.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> deleteMessage(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 搜索联想
     */
    @retrofit2.http.POST(value = "v3/search/suggest.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.search.SearchSuggestListWrapper>> getSearchSuggest(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 搜索
     */
    @retrofit2.http.POST(value = "v3/search/video.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.search.SearchResultWrapper>> searchVideo(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 用户设置分类
     */
    @retrofit2.http.POST(value = "/v3/category/setUserCate.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<java.lang.Object>> setUserCategory(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 获取用户分类列表
     */
    @retrofit2.http.POST(value = "/v3/category/userList.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.CategoryApiWrapper>> getUserCategoryList();
    
    /**
     * 获取视频播放信息
     */
    @retrofit2.http.POST(value = "v3/video/play.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbVideoPlayWrapper>> getVideoPlay(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 获取视频信息
     */
    @retrofit2.http.POST(value = "v3/video/info.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbMediaItemWrapper>> getVideoInfo(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 获取视频信息
     */
    @retrofit2.http.POST(value = "v3/video/info.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getVideoInfoCategory(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper>> continuation);
    
    /**
     * 获取评论列表
     */
    @retrofit2.http.POST(value = "v3/comment/list.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.comment.CommentBeanListWrapper>> getCommentList(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 获取楼中楼评论列表
     */
    @retrofit2.http.POST(value = "v3/comment/reply/list.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.comment.CommentBeanListWrapper>> getCommentReplyList(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 获取评论信息
     */
    @retrofit2.http.POST(value = "v3/comment/info.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.comment.CommentBeanListWrapper>> getCommentInfo(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 添加评论
     */
    @retrofit2.http.POST(value = "v3/comment/add.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object addComment(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.comment.CommentBeanWrapper>> continuation);
    
    /**
     * 删除评论
     */
    @retrofit2.http.POST(value = "v3/comment/del.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<java.lang.Object>> deleteComment(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 评论点赞
     */
    @retrofit2.http.POST(value = "v3/comment/up.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> likeComment(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 播放记录
     */
    @retrofit2.http.POST(value = "v3/history/video/list.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper>> getHistoryVideoList(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 投诉和反馈
     */
    @retrofit2.http.POST(value = "v3/basic/feedback.json")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.SimpleData>> feedback(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params);
    
    /**
     * 推荐主题
     */
    @retrofit2.http.POST(value = "v3/relate/theme.json")
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getRelateTheme(@retrofit2.http.Body()
                    @org.jetbrains.annotations.NotNull()
                    java.util.Map<java.lang.String, java.lang.Object> params, @org.jetbrains.annotations.NotNull()
                    kotlin.coroutines.Continuation<com.yixia.ytb.datalayer.entities.ServerDataResult<com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper>> continuation);
}
