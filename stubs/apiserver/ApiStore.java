/*
 * Answers each POST path with JSON built from the catalogue and from the state that earlier posts
 * changed. The catalogue's users, categories, topics and videos are indexed once, at construction,
 * into insertion-ordered maps keyed by id, so lists keep the catalogue order. The handlers read
 * and change those maps together with the sets, maps and counter beside them. handle matches the
 * path from its "v1/" or "v3/" part onward, and anything it does not know goes to log. A handler
 * refuses a request by throwing ApiError, which ApiServer turns into an error envelope, while ok
 * wraps a success. handle itself takes no lock and depends on ApiServer locking the store around
 * each call. The public readers, mediaFiles, mediaFile and the upload methods lock the store
 * themselves.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands for the data and the request handling of the app's backend (part of the stand-in server,
 * see ApiServer): the catalogue of catalogue.json (users, categories, topics, videos, hot words,
 * config) and the state that the app's posts change (comments, likes, favourites, watch-later,
 * collected topics, subscriptions, play history, feedback, sign-in, youth mode, PC sign-ins,
 * push binds, uploads, log counts). Each handler answers one endpoint path; the answers have the
 * JSON shapes of the app's datalayer entities (their @SerializedName names), inside the
 * ServerDataResult envelope, code "A0000" on success.
 */
public final class ApiStore {
    static final String OK = "A0000";

    private final JsonObject catalogue;
    private final int pageSize;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();

    /** comments by id, in posting order; a reply has "originalCmtId" set to its top comment */
    private final Map<String, JsonObject> comments = new LinkedHashMap<>();
    private final Set<String> upComments = new LinkedHashSet<>();
    /** collect/action sets by action name: favorite, up, watchLater, subChannel */
    private final Map<String, LinkedHashSet<String>> actions = new HashMap<>();
    private final LinkedHashSet<String> subscribed = new LinkedHashSet<>();
    /** Who follows each user: the signed-in users (or "guest") that subscribed to them. */
    private final Map<String, Set<String>> followers = new HashMap<>();
    /** video ids, least recently played first */
    private final LinkedHashSet<String> history = new LinkedHashSet<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> pushBinds = new LinkedHashMap<>();
    /** PC sign-ins: the scanned QR code and the user it signed in */
    private final Map<String, String> pcLogins = new LinkedHashMap<>();
    private final Set<String> interests = new LinkedHashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private int nextId = 1;
    /** log uploads counted by path */
    private final Map<String, Integer> logCounts = new LinkedHashMap<>();
    private final List<String> logEvents = new ArrayList<>();
    private final Random random = new Random();

    private ApiStore(JsonObject catalogue) {
        this.catalogue = catalogue;
        this.pageSize = catalogue.get("pageSize").getAsInt();
        index(catalogue, "users", "userId", users);
        index(catalogue, "categories", "id", categories);
        index(catalogue, "topics", "topicId", topics);
        index(catalogue, "videos", "videoId", videos);
    }

    static ApiStore load() {
        byte[] bytes = ApiServer.resource("catalogue.json");
        if (bytes == null) {
            throw new IllegalStateException("apiserver/catalogue.json is not on the class path");
        }
        return new ApiStore(JsonParser.parseString(ApiServer.utf8(bytes)).getAsJsonObject());
    }

    private static void index(JsonObject catalogue, String list, String key, Map<String, JsonObject> into) {
        for (JsonElement element : catalogue.getAsJsonArray(list)) {
            into.put(element.getAsJsonObject().get(key).getAsString(), element.getAsJsonObject());
        }
    }

    /** Log uploads received, by path. */
    public synchronized Map<String, Integer> logCounts() {
        return new LinkedHashMap<>(logCounts);
    }

    /** The eventIds of the logged events, in order (such as "start", "exit"). */
    public synchronized List<String> logEvents() {
        return new ArrayList<>(logEvents);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized Map<String, String> pcLogins() {
        return new LinkedHashMap<>(pcLogins);
    }

    public synchronized Map<String, String> pushBinds() {
        return new LinkedHashMap<>(pushBinds);
    }

    synchronized Map<String, Integer> mediaFiles(String base) {
        Map<String, Integer> files = new LinkedHashMap<>();
        for (JsonObject video : videos.values()) {
            files.put(base + mediaPath(video), num(video, "duration", 1) * 1000);
        }
        return files;
    }

    /** The captcha last sent to a phone (the stand-in's "SMS"). */
    public synchronized String captcha(String phone) {
        return captchas.get(phone);
    }

    /** Publishes an app version: the custom config's "version" entry the update check reads. */
    public synchronized void publishVersion(int versionCode, String versionName) {
        JsonObject version = catalogue.getAsJsonObject("config").getAsJsonObject("custom").getAsJsonObject("version");
        version.addProperty("version", versionCode);
        version.addProperty("name", versionName);
    }

    /**
     * Answers one POST. Returns the data of the envelope, a JSON string for the log hosts, or null
     * for a path it does not serve.
     */
    JsonElement handle(String path, JsonObject p, String base) {
        // paths that start with "/" in DataApi drop any path part of the base URL, so match the tail
        int v = Math.max(path.indexOf("v1/"), path.indexOf("v3/"));
        String key = v > 0 ? path.substring(v) : path;
        switch (key) {
            // feed, related, video
            case "v3/recommend/index.json":
                return page(sorted(feed(str(p, "cateId")), str(p, "topicSortType")), p, base, "medias", true);
            case "v3/relate/about.json":
                return related(p, base);
            case "v3/relate/theme.json":
                return topicsOf(videos.get(str(p, "videoId")), base);
            case "v3/video/info.json":
                return videoInfo(p, base);
            case "v3/video/play.json":
                return play(p, base);
            case "v3/video/del.json":
                return deleteVideos(p);
            case "v1/config/share.json":
                return shareConfig(p, base);
            // comments
            case "v3/comment/add.json":
                return addComment(p, base);
            case "v3/comment/list.json":
                return commentList(p, base);
            case "v3/comment/reply/list.json":
            case "v3/comment/info.json":
                return replyList(p, base);
            case "v3/comment/del.json":
                return deleteComment(p);
            case "v3/comment/up.json":
                return upComment(p);
            // likes, favourites, watch-later, collected topics
            case "v3/collect/action.json":
                return collect(p);
            case "v3/collect/list.json":
                return page(collected(str(p, "action")), p, base, "medias", true);
            // subscriptions
            case "v3/contribute/subop.json":
                return subscribe(currentUser(p), str(p, "objectId"), num(p, "status", 1));
            case "v3/contribute/subops.json":
                return subscribeAll(p);
            case "v3/contribute/updateSublist.json":
                return subscriptions(p, base);
            case "v3/contribute/subvideos.json":
                return page(subscribedVideos(str(p, "objectId")), p, base, "medias", true);
            case "v3/contribute/recom.json":
                return recommendChannels(base);
            case "v3/contribute/contributeUserCount.json":
                return userCount();
            case "v3/user/home.json":
                return userHome(p, base);
            // history
            case "v3/history/video/list.json":
                return page(played(), p, base, "medias", true);
            case "v3/history/video/dels.json":
                return deleteHistory(p);
            // search
            case "v3/search/video.json":
                return search(p, base);
            case "v3/search/suggest.json":
                return suggest(p);
            case "v3/search/hotRecommend.json":
                return hotWords();
            case "v3/url/check.json":
                return checkUrl(p);
            // categories, discover, interests
            case "v3/category/userList.json":
                return userCategories();
            case "v3/discover/labels.json":
                return page(new ArrayList<>(categories.keySet()), p, base, "medias", false);
            case "v3/discover/themes.json":
                return page(topicIds(str(p, "labelId")), p, base, "medias", false);
            case "v3/discover/recom.json":
                return page(topicIds(null), p, base, "medias", false);
            case "v3/discover/hot.json":
                return topicFeed(topicIds(null), p, base);
            case "v3/discover/mycollect.json":
                return topicFeed(new ArrayList<>(set("subChannel")), p, base);
            case "v3/interest/list.json":
                return interestList(base);
            case "v3/interest/set.json":
                return setInterests(p);
            // sign-in and account
            case "v3/user/captcha.json":
                return sendCaptcha(p);
            case "v3/user/register.json":
                return register(p, base);
            case "v3/user/login/click.json":
                return loginClick(p, base);
            case "v3/user/myinfo.json":
                return userInfo(signedIn(p, true), tokenOf(p), base);
            case "v3/user/update.json":
                return updateUser(p, base);
            case "v3/user/bind/phone.json":
                return bindPhone(p);
            case "v3/user/doCancel.json":
                return cancel(p);
            case "v3/user/younger/update.json":
                return updateYounger(p);
            case "v3/user/pcLogin.json":
                return pcLogin(p);
            // device, feedback
            case "v3/device/init.json":
                return initDevice(p);
            case "v3/basic/feedback.json":
                return addFeedback(p);
            // config server (form posts)
            case "v1/config/global":
                return catalogue.getAsJsonObject("config").get("global");
            case "v1/config/custom":
            case "v1/config/upload.json":
                return customConfig(p, base);
            default:
                return log(path, p);
        }
    }

    // ---- feed and videos ----

    /** Video ids of a category or topic id; "0" or none gives every video. */
    private List<String> feed(String id) {
        List<String> ids = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (id == null || id.isEmpty() || "0".equals(id) || id.equals(str(video, "cateId"))
                    || contains(video.getAsJsonArray("topics"), id)) {
                ids.add(str(video, "videoId"));
            }
        }
        return ids;
    }

    /** A topic's videos by topicSortType: "hot" the most played first, "new" the newest first; else as they are. */
    private List<String> sorted(List<String> ids, String sortType) {
        if ("hot".equals(sortType)) {
            ids.sort((a, b) -> num(videos.get(b), "playNum", 0) - num(videos.get(a), "playNum", 0));
        } else if ("new".equals(sortType)) {
            ids.sort((a, b) -> str(videos.get(b), "addTime").compareTo(str(videos.get(a), "addTime")));
        }
        return ids;
    }

    private JsonObject related(JsonObject p, String base) {
        JsonObject video = video(str(p, "videoId"));
        List<String> ids = feed(str(video, "cateId"));
        ids.remove(str(video, "videoId"));
        int size = num(p, "size", pageSize);
        JsonObject data = new JsonObject();
        data.add("medias", items(ids.subList(0, Math.min(size, ids.size())), base));
        return data;
    }

    /** A video, or a topic by its id (a topic's page asks for its info here). */
    private JsonObject videoInfo(JsonObject p, String base) {
        String id = str(p, "videoId");
        JsonObject data = new JsonObject();
        data.add("media", topics.containsKey(id) ? topicItem(id, base) : item(str(video(id), "videoId"), base));
        return data;
    }

    /** videoIds "a,b": the signed-in user's own videos leave the catalogue. */
    private JsonObject deleteVideos(JsonObject p) {
        String userId = signedIn(p, true);
        int removed = 0;
        for (String id : String.valueOf(str(p, "videoIds")).split(",")) {
            JsonObject video = videos.get(id.trim());
            if (video != null && userId.equals(str(video, "userId"))) {
                videos.remove(id.trim());
                removed++;
            }
        }
        return simple(removed > 0 ? 1 : 0);
    }

    /** ShareItemConfigBean: the same title, text and picture of the video for every share way. */
    private JsonObject shareConfig(JsonObject p, String base) {
        JsonObject video = video(str(p, "videoId"));
        JsonObject item = new JsonObject();
        item.addProperty("title", str(video, "title"));
        item.addProperty("description", str(video, "summary"));
        item.addProperty("imgUrl", base + "media/" + str(video, "cover"));
        JsonObject channels = new JsonObject();
        for (String way : new String[]{"wx", "wxFriend", "qq", "Qzone", "wb", "system", "copyLink"}) {
            channels.add(way, item);
        }
        JsonObject data = new JsonObject();
        data.add("shareChannel", channels);
        return data;
    }

    /** The play URLs of a video; a play request (YouTubePlayLoader's) records it in the history. */
    private JsonObject play(JsonObject p, String base) {
        JsonObject video = video(str(p, "videoId"));
        played(str(video, "videoId"));
        return playUrls(video, base);
    }

    private void played(String id) {
        history.remove(id);
        history.add(id);
    }

    /** Each video's own media URL (media/<videoId>.<ext>), as a server gives one file a video. */
    private static String mediaPath(JsonObject video) {
        String media = str(video, "media");
        return "media/" + str(video, "videoId") + media.substring(media.lastIndexOf('.'));
    }

    /** The catalogue file that a video's media URL (media/<videoId>.<ext>) serves, or null. */
    synchronized String mediaFile(String name) {
        JsonObject video = videos.get(name.substring(0, Math.max(name.lastIndexOf('.'), 0)));
        return video == null ? null : str(video, "media");
    }

    private JsonObject playUrls(JsonObject video, String base) {
        String media = str(video, "media");
        JsonObject url = new JsonObject();
        url.addProperty("id", str(video, "videoId"));
        url.addProperty("type", media.substring(media.lastIndexOf('.') + 1));
        url.addProperty("resolution", "1");
        url.addProperty("master", base + mediaPath(video));
        byte[] bytes = ApiServer.resource(media);
        url.addProperty("fileSize", bytes == null ? 0 : bytes.length);
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject wrapper = new JsonObject();
        wrapper.add("playUrl", urls);
        return wrapper;
    }

    /** A video as the app's BbMediaItem, with the state the app's posts changed. */
    private JsonObject item(String id, String base) {
        JsonObject video = video(id);
        JsonObject basic = new JsonObject();
        basic.addProperty("videoId", id);
        basic.addProperty("title", str(video, "title"));
        basic.addProperty("summary", str(video, "summary"));
        basic.addProperty("cateId", str(video, "cateId"));
        basic.addProperty("userId", str(video, "userId"));
        basic.addProperty("duration", str(video, "duration"));
        basic.addProperty("addTime", str(video, "addTime"));
        JsonObject stat = new JsonObject();
        stat.addProperty("playNum", String.valueOf(num(video, "playNum", 0) + (history.contains(id) ? 1 : 0)));
        stat.addProperty("upNum", String.valueOf(num(video, "upNum", 0) + (set("up").contains(id) ? 1 : 0)));
        stat.addProperty("favoriteNum",
                String.valueOf(num(video, "favoriteNum", 0) + (set("favorite").contains(id) ? 1 : 0)));
        stat.addProperty("commentNum", String.valueOf(commentsOf(id, null).size()));
        JsonObject cover = new JsonObject();
        cover.addProperty("videoId", id);
        cover.addProperty("logo", base + "media/" + str(video, "cover"));
        cover.addProperty("width", 32);
        cover.addProperty("height", 18);
        JsonArray covers = new JsonArray();
        covers.add(cover);
        JsonObject relation = new JsonObject();
        relation.addProperty("favorite", set("favorite").contains(id));
        relation.addProperty("updown", set("up").contains(id));
        relation.addProperty("watchLater", set("watchLater").contains(id));
        relation.addProperty("follow", subscribed.contains(str(video, "userId")));
        relation.addProperty("contribute", subscribed.contains(str(video, "userId")));
        JsonArray topicList = new JsonArray();
        for (JsonElement topicId : video.getAsJsonArray("topics")) {
            JsonObject topic = topics.get(topicId.getAsString());
            JsonObject bean = new JsonObject();
            bean.addProperty("topicId", str(topic, "topicId"));
            bean.addProperty("name", str(topic, "name"));
            topicList.add(bean);
        }
        JsonObject item = new JsonObject();
        item.addProperty("videoId", id);
        item.addProperty("type", "video");
        item.add("basic", basic);
        item.add("stat", stat);
        item.add("cover", covers);
        // the same cover by size slot, where the feed cards read it (slot 12: the big cover)
        JsonObject coverSlots = new JsonObject();
        coverSlots.add("12", cover);
        JsonArray coversBySlot = new JsonArray();
        coversBySlot.add(coverSlots);
        item.add("covers", coversBySlot);
        item.add("user", user(str(video, "userId"), base));
        item.add("relation", relation);
        // the extension info: comments open; the player keeps a play's end position in it
        JsonObject ext = new JsonObject();
        ext.addProperty("forbidCmt", 0);
        ext.addProperty("duration", num(video, "duration", 0));
        item.add("ext", ext);
        item.add("topics", topicList);
        item.add("boVideo", playUrls(video, base));
        return item;
    }

    /** A topic or a category as a BbMediaItem of type "topic" (the discover lists). */
    private JsonObject topicItem(String id, String base) {
        JsonObject source = topics.containsKey(id) ? topics.get(id) : categories.get(id);
        String name = str(source, "name");
        List<String> ids = feed(id);
        JsonObject basic = new JsonObject();
        basic.addProperty("videoId", id);
        basic.addProperty("title", name);
        basic.addProperty("cateId", id);
        if (source.has("icon")) {
            basic.addProperty("icon", base + "media/" + str(source, "icon"));
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("videoNum", String.valueOf(ids.size()));
        JsonObject relation = new JsonObject();
        relation.addProperty("subChannel", set("subChannel").contains(id));
        JsonObject item = new JsonObject();
        item.addProperty("videoId", id);
        item.addProperty("type", "topic");
        item.add("basic", basic);
        item.add("stat", stat);
        item.add("relation", relation);
        return item;
    }

    private JsonObject user(String userId, String base) {
        JsonObject source = users.get(userId);
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickName", source == null ? "Guest" : str(source, "nickName"));
        user.addProperty("userIcon", base + "media/" + (source == null ? "avatar.png" : str(source, "icon")));
        if (source != null) {
            user.addProperty("signature", str(source, "signature"));
            int videoNum = 0;
            for (JsonObject video : videos.values()) {
                videoNum += userId.equals(str(video, "userId")) ? 1 : 0;
            }
            user.addProperty("videoNum", videoNum);
            user.addProperty("isSub", subscribed.contains(userId) ? 1 : 0);
            user.addProperty("cateType", 1);
        }
        return user;
    }

    private JsonArray items(List<String> ids, String base) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(videos.containsKey(id) ? item(id, base) : topicItem(id, base));
        }
        return array;
    }

    /**
     * One page of ids as items under listKey, with the next page's token ("" on the last page).
     * The page comes from pageToken when it holds one, else from page (1 first).
     */
    private JsonObject page(List<String> ids, JsonObject p, String base, String listKey, boolean withTotal) {
        int page = pageOf(p);
        int size = num(p, "size", pageSize);
        int from = Math.min((page - 1) * size, ids.size());
        int to = Math.min(from + size, ids.size());
        JsonObject data = new JsonObject();
        data.add(listKey, items(ids.subList(from, to), base));
        data.addProperty("pageToken", to < ids.size() ? String.valueOf(page + 1) : "");
        if (withTotal) {
            data.addProperty("total", ids.size());
        }
        return data;
    }

    private static int pageOf(JsonObject p) {
        String token = str(p, "pageToken");
        if (token != null && token.matches("\\d+")) {
            return Math.max(1, Integer.parseInt(token));
        }
        String page = str(p, "page");
        return page != null && page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
    }

    private JsonObject topicsOf(JsonObject video, String base) {
        List<String> ids = new ArrayList<>();
        if (video != null) {
            for (JsonElement topicId : video.getAsJsonArray("topics")) {
                ids.add(topicId.getAsString());
            }
        }
        JsonObject data = new JsonObject();
        data.add("medias", items(ids, base));
        return data;
    }

    private List<String> topicIds(String cateId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject topic : topics.values()) {
            if (cateId == null || cateId.equals(str(topic, "cateId"))) {
                ids.add(str(topic, "topicId"));
            }
        }
        return ids;
    }

    /** BbTopicDataWrapper: each topic with its newest videos. */
    private JsonObject topicFeed(List<String> topicIds, JsonObject p, String base) {
        JsonObject page = page(topicIds, p, base, "topics", false);
        JsonArray medias = new JsonArray();
        for (JsonElement topic : page.getAsJsonArray("topics")) {
            String id = str(topic.getAsJsonObject(), "videoId");
            JsonObject entry = new JsonObject();
            entry.add("media", topic);
            entry.add("list", items(feed(id), base));
            medias.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("medias", medias);
        data.add("pageToken", page.get("pageToken"));
        data.addProperty("subChannelNum", String.valueOf(set("subChannel").size()));
        return data;
    }

    // ---- comments ----

    private JsonObject addComment(JsonObject p, String base) {
        String videoId = str(video(str(p, "videoId")), "videoId");
        String text = str(p, "comment");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError("C0001", "empty comment");
        }
        String userId = currentUser(p);
        JsonObject bean = new JsonObject();
        String cmtId = "c" + nextId++;
        bean.addProperty("cmtId", cmtId);
        bean.addProperty("videoId", videoId);
        bean.addProperty("comment", text);
        bean.addProperty("userId", userId);
        JsonObject user = user(userId, base);
        bean.addProperty("nickName", str(user, "nickName"));
        bean.addProperty("userIcon", str(user, "userIcon"));
        // epoch milliseconds, as the comment rows read it
        bean.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
        bean.addProperty("status", 1);
        // cmtId names the top comment replied to, replyCmtIdReal the reply answered inside it
        String top = str(p, "cmtId");
        if (top != null && !top.isEmpty()) {
            JsonObject parent = comment(top);
            String answered = str(p, "replyCmtIdReal");
            JsonObject replied = answered != null && comments.containsKey(answered) ? comments.get(answered) : parent;
            bean.addProperty("originalCmtId", str(parent, "cmtId"));
            bean.addProperty("replyCmtId", str(replied, "cmtId"));
            bean.add("replyUser", user(str(replied, "userId"), base));
        }
        comments.put(cmtId, bean);
        JsonObject data = new JsonObject();
        data.add("info", view(bean));
        data.addProperty("ret", 1);
        return data;
    }

    private JsonObject commentList(JsonObject p, String base) {
        List<JsonObject> list = commentsOf(str(p, "videoId"), null);
        java.util.Collections.reverse(list);
        return commentPage(list, p, "comments");
    }

    private JsonObject replyList(JsonObject p, String base) {
        JsonObject head = comment(str(p, "cmtId"));
        JsonObject data = commentPage(commentsOf(str(head, "videoId"), str(head, "cmtId")), p, "replyList");
        data.add("head", view(head));
        return data;
    }

    private JsonObject commentPage(List<JsonObject> list, JsonObject p, String key) {
        int page = pageOf(p);
        int size = num(p, "size", 20);
        int from = Math.min((page - 1) * size, list.size());
        int to = Math.min(from + size, list.size());
        JsonArray array = new JsonArray();
        for (JsonObject bean : list.subList(from, to)) {
            array.add(view(bean));
        }
        JsonObject data = new JsonObject();
        data.add(key, array);
        data.addProperty("pageToken", to < list.size() ? String.valueOf(page + 1) : "");
        return data;
    }

    /** Top comments of a video (topId null) or the replies under one, oldest first. */
    private List<JsonObject> commentsOf(String videoId, String topId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject bean : comments.values()) {
            if (bean.get("videoId").getAsString().equals(videoId)
                    && (topId == null ? !bean.has("originalCmtId") : topId.equals(str(bean, "originalCmtId")))) {
                list.add(bean);
            }
        }
        return list;
    }

    /** A stored comment with its counts as they stand now. */
    private JsonObject view(JsonObject bean) {
        JsonObject copy = bean.deepCopy();
        String cmtId = str(bean, "cmtId");
        copy.addProperty("up", upComments.contains(cmtId) ? 1 : 0);
        copy.addProperty("isUp", upComments.contains(cmtId));
        copy.addProperty("replyNum", commentsOf(str(bean, "videoId"), cmtId).size());
        return copy;
    }

    private JsonObject deleteComment(JsonObject p) {
        String cmtId = str(comment(str(p, "cmtId")), "cmtId");
        comments.remove(cmtId);
        comments.values().removeIf(bean -> cmtId.equals(str(bean, "originalCmtId")));
        return simple(1);
    }

    private JsonObject upComment(JsonObject p) {
        String cmtId = str(comment(str(p, "cmtId")), "cmtId");
        boolean changed = num(p, "op", 1) == 1 ? upComments.add(cmtId) : upComments.remove(cmtId);
        return simple(changed ? 1 : 0);
    }

    private JsonObject comment(String cmtId) {
        JsonObject bean = cmtId == null ? null : comments.get(cmtId);
        if (bean == null) {
            throw new ApiError("C0404", "no such comment");
        }
        return bean;
    }

    // ---- collect actions, subscriptions, history ----

    private LinkedHashSet<String> set(String action) {
        return actions.computeIfAbsent(action, name -> new LinkedHashSet<>());
    }

    /** targetIds "a,b" with op 1 (add) or 2 (remove) for the action's set. */
    private JsonObject collect(JsonObject p) {
        String action = str(p, "action");
        String targets = str(p, "targetIds");
        if (action == null || targets == null || targets.isEmpty()) {
            throw new ApiError("P0001", "action and targetIds are required");
        }
        int op = num(p, "op", 1);
        LinkedHashSet<String> set = set(action);
        int changed = 0;
        for (String id : targets.split(",")) {
            if (!videos.containsKey(id) && !topics.containsKey(id) && !categories.containsKey(id)) {
                continue;
            }
            changed += (op == 1 ? set.add(id) : set.remove(id)) ? 1 : 0;
        }
        JsonObject data = simple(changed > 0 ? 1 : 0);
        data.addProperty("num", set.size());
        return data;
    }

    /** The ids of an action's set, newest first. */
    private List<String> collected(String action) {
        List<String> ids = new ArrayList<>(set(action == null ? "favorite" : action));
        java.util.Collections.reverse(ids);
        return ids;
    }

    private JsonObject subscribe(String follower, String userId, int status) {
        if (userId == null || !users.containsKey(userId)) {
            throw new ApiError("U0404", "no such user");
        }
        Set<String> fans = followers.computeIfAbsent(userId, id -> new HashSet<>());
        if (status == 1) {
            fans.add(follower);
        } else {
            fans.remove(follower);
        }
        boolean changed = status == 1 ? subscribed.add(userId) : subscribed.remove(userId);
        return simple(changed || subscribed.contains(userId) == (status == 1) ? 1 : 0);
    }

    private JsonObject subscribeAll(JsonObject p) {
        JsonElement list = JsonParser.parseString(String.valueOf(str(p, "object")));
        int count = 0;
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            count += subscribe(currentUser(p), str(entry, "objectId"), num(entry, "status", 1)).get("ret").getAsInt();
        }
        return simple(count > 0 ? 1 : 0);
    }

    /** BbSubscribeUserWrapper: the subscribed users, each with their newest video. */
    private JsonObject subscriptions(JsonObject p, String base) {
        JsonArray list = new JsonArray();
        for (String userId : subscribed) {
            JsonObject bean = new JsonObject();
            bean.addProperty("objectId", userId);
            bean.addProperty("cateType", 1);
            bean.add("user", user(userId, base));
            List<String> own = videosOf(userId);
            bean.addProperty("updateCnt", own.size());
            if (!own.isEmpty()) {
                bean.add("media", item(own.get(own.size() - 1), base));
            }
            list.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pageToken", "");
        data.addProperty("subPageToken", "");
        return data;
    }

    private List<String> videosOf(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (userId.equals(str(video, "userId"))) {
                ids.add(str(video, "videoId"));
            }
        }
        return ids;
    }

    /** Videos of one user, or of every subscribed user when none is named. */
    private List<String> subscribedVideos(String userId) {
        if (userId != null && !userId.isEmpty()) {
            return videosOf(userId);
        }
        List<String> ids = new ArrayList<>();
        for (String id : subscribed) {
            ids.addAll(videosOf(id));
        }
        return ids;
    }

    /** SubscribeChannelListBeanWrapper: users not subscribed yet. */
    private JsonObject recommendChannels(String base) {
        JsonArray list = new JsonArray();
        for (String userId : users.keySet()) {
            if (!subscribed.contains(userId)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("channelId", userId);
                bean.addProperty("channelName", str(users.get(userId), "nickName"));
                bean.add("users", user(userId, base));
                list.add(bean);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pageToken", "");
        return data;
    }

    private JsonObject userCount() {
        JsonObject data = new JsonObject();
        data.addProperty("num", subscribed.size());
        return data;
    }

    private JsonObject userHome(JsonObject p, String base) {
        String userId = str(p, "userId");
        if (userId == null || !users.containsKey(userId)) {
            throw new ApiError("U0404", "no such user");
        }
        JsonObject data = userInfo(userId, null, base);
        JsonObject relation = new JsonObject();
        relation.addProperty("contribute", subscribed.contains(userId));
        relation.addProperty("follow", subscribed.contains(userId));
        data.getAsJsonObject("user").add("relation", relation);
        return data;
    }

    private List<String> played() {
        List<String> ids = new ArrayList<>(history);
        java.util.Collections.reverse(ids);
        return ids;
    }

    /** list "a|b" of video ids. */
    private JsonObject deleteHistory(JsonObject p) {
        String list = str(p, "list");
        int removed = 0;
        for (String id : (list == null ? "" : list).split("\\|")) {
            removed += history.remove(id) ? 1 : 0;
        }
        return simple(removed > 0 ? 1 : 0);
    }

    // ---- search ----

    /**
     * SearchResultWrapper: users (type 1), topics (type 2) and videos (type 3) whose names, titles
     * or summaries hold the keyword; a type of 1, 2 or 3 asks for that kind only.
     */
    private JsonObject search(JsonObject p, String base) {
        String keyword = str(p, "keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new ApiError("P0001", "keyword is required");
        }
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        int type = num(p, "type", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject user : users.values()) {
            if ((type == 0 || type == 1) && matches(word, str(user, "nickName"), str(user, "signature"))) {
                JsonObject details = new JsonObject();
                details.add("basic", user(str(user, "userId"), base));
                hits.add(hit(1, "user", details));
            }
        }
        for (JsonObject topic : topics.values()) {
            if ((type == 0 || type == 2) && matches(word, str(topic, "name"))) {
                hits.add(hit(2, "media", topicItem(str(topic, "topicId"), base)));
            }
        }
        for (JsonObject video : videos.values()) {
            if ((type == 0 || type == 3) && matches(word, str(video, "title"), str(video, "summary"))) {
                hits.add(hit(3, "media", item(str(video, "videoId"), base)));
            }
        }
        int page = pageOf(p);
        int from = Math.min((page - 1) * pageSize, hits.size());
        int to = Math.min(from + pageSize, hits.size());
        JsonArray list = new JsonArray();
        for (JsonObject hit : hits.subList(from, to)) {
            list.add(hit);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pageToken", to < hits.size() ? String.valueOf(page + 1) : "");
        return data;
    }

    private static boolean matches(String word, String... texts) {
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject hit(int type, String key, JsonObject value) {
        JsonObject hit = new JsonObject();
        hit.addProperty("type", type);
        hit.add(key, value);
        return hit;
    }

    private JsonObject suggest(JsonObject p) {
        String word = String.valueOf(str(p, "keyword")).trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject video : videos.values()) {
            if (!word.isEmpty() && str(video, "title").toLowerCase(Locale.ROOT).contains(word)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("word", str(video, "title"));
                list.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private JsonArray hotWords() {
        JsonArray list = new JsonArray();
        int order = 1;
        for (JsonElement word : catalogue.getAsJsonArray("hotWords")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", order);
            entry.addProperty("orderNumber", order++);
            entry.addProperty("word", word.getAsString());
            list.add(entry);
        }
        return list;
    }

    /** status "2" blocks a link whose host is in the catalogue's blockedHosts. */
    private JsonObject checkUrl(JsonObject p) {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(String.valueOf(str(p, "url")));
        JsonObject data = new JsonObject();
        data.addProperty("status", url != null && contains(catalogue.getAsJsonArray("blockedHosts"), url.host()) ? "2" : "1");
        return data;
    }

    // ---- categories, interests ----

    private JsonObject userCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject category : categories.values()) {
            list.add(category.deepCopy());
        }
        // the subscribe tab the app shows the followed users' videos in
        list.add(catalogue.getAsJsonObject("subscribeTab").deepCopy());
        JsonObject data = new JsonObject();
        data.add("cateList", list);
        data.add("recommendList", new JsonArray());
        data.add("moreList", new JsonArray());
        return data;
    }

    private JsonObject interestList(String base) {
        JsonArray list = new JsonArray();
        for (JsonObject topic : topics.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("mediaId", str(topic, "topicId"));
            item.addProperty("name", str(topic, "name"));
            item.addProperty("mediaType", "topic");
            item.addProperty("cover", base + "media/" + str(topic, "icon"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private JsonObject setInterests(JsonObject p) {
        interests.clear();
        for (String id : String.valueOf(str(p, "ids")).split(",")) {
            if (topics.containsKey(id.trim())) {
                interests.add(id.trim());
            }
        }
        return simple(1);
    }

    // ---- sign-in (a plain stand-in) ----

    private JsonObject sendCaptcha(JsonObject p) {
        String phone = str(p, "phone");
        if (phone == null || !phone.matches("\\d{6,15}")) {
            throw new ApiError("U0001", "bad phone number");
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        captchas.put(phone, code);
        System.out.println("apiserver: captcha for " + phone + " is " + code);
        return simple(1);
    }

    /** Sign-in with the phone and the captcha sent to it: the user with that phone, or a new one. */
    private JsonObject register(JsonObject p, String base) {
        String phone = str(p, "phone");
        String code = str(p, "code");
        if (phone == null || code == null || !code.equals(captchas.get(phone))) {
            throw new ApiError("U0002", "wrong captcha");
        }
        captchas.remove(phone);
        String userId = null;
        for (JsonObject user : users.values()) {
            if (phone.equals(str(user, "phone"))) {
                userId = str(user, "userId");
            }
        }
        if (userId == null) {
            JsonObject user = new JsonObject();
            userId = "u" + (users.size() + 1);
            user.addProperty("userId", userId);
            user.addProperty("nickName", "User " + phone.substring(phone.length() - 4));
            user.addProperty("signature", "");
            user.addProperty("icon", "avatar.png");
            user.addProperty("phone", phone);
            users.put(userId, user);
        }
        return signIn(userId, base);
    }

    /** One-tap sign-in with the carrier's access token: the first catalogue user. */
    private JsonObject loginClick(JsonObject p, String base) {
        String accessToken = str(p, "accessToken");
        if (accessToken == null || accessToken.isEmpty()) {
            throw new ApiError("U0003", "no access token");
        }
        return signIn(users.keySet().iterator().next(), base);
    }

    private JsonObject signIn(String userId, String base) {
        String token = "tk" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, userId);
        return userInfo(userId, token, base);
    }

    /** UserInfoWrapper: token and user {basic, stats, pvt}; stats.subscribeNum counts the user's followers. */
    private JsonObject userInfo(String userId, String token, String base) {
        JsonObject source = users.get(userId);
        JsonObject basic = user(userId, base);
        JsonObject pvt = new JsonObject();
        pvt.addProperty("phone", str(source, "phone"));
        JsonObject stats = new JsonObject();
        stats.addProperty("userId", userId);
        stats.addProperty("videoNum", videosOf(userId).size());
        stats.addProperty("favoriteNum", set("favorite").size());
        stats.addProperty("upNum", set("up").size());
        stats.addProperty("followNum", subscribed.size());
        stats.addProperty("subscribeNum", followers.getOrDefault(userId, Collections.emptySet()).size());
        JsonObject user = new JsonObject();
        user.add("basic", basic);
        user.add("stats", stats);
        user.add("pvt", pvt);
        if (source.has("younger")) {
            user.add("younger", source.get("younger"));
        }
        JsonObject data = new JsonObject();
        if (token != null) {
            data.addProperty("token", token);
        }
        data.add("user", user);
        return data;
    }

    private String tokenOf(JsonObject p) {
        String token = str(p, "_token");
        return token != null && tokens.containsKey(token) ? token : null;
    }

    /** The signed-in user of a request: its _token; a request with none, or an unknown one, is anonymous. */
    private String signedIn(JsonObject p, boolean required) {
        String token = tokenOf(p);
        if (token == null || !tokens.containsKey(token)) {
            if (required) {
                throw new ApiError("U0401", "not signed in");
            }
            return null;
        }
        return tokens.get(token);
    }

    private String currentUser(JsonObject p) {
        String userId = signedIn(p, false);
        return userId == null ? "guest" : userId;
    }

    private JsonObject updateUser(JsonObject p, String base) {
        String userId = signedIn(p, true);
        JsonObject user = users.get(userId);
        for (String key : new String[]{"nickName", "signature", "sex", "summary"}) {
            if (str(p, key) != null) {
                user.addProperty("summary".equals(key) ? "signature" : key, str(p, key));
            }
        }
        return userInfo(userId, tokenOf(p), base);
    }

    private JsonObject bindPhone(JsonObject p) {
        String userId = signedIn(p, true);
        String phone = str(p, "phone");
        if (phone == null || !String.valueOf(str(p, "code")).equals(captchas.get(phone))) {
            throw new ApiError("U0002", "wrong captcha");
        }
        users.get(userId).addProperty("phone", phone);
        return simple(1);
    }

    /** Youth mode on (status 1, with its password) or off (status 0, with the same password). */
    private JsonObject updateYounger(JsonObject p) {
        JsonObject user = users.get(signedIn(p, true));
        String pwd = str(p, "pwd");
        JsonObject younger = user.has("younger") ? user.getAsJsonObject("younger") : null;
        if (pwd == null || pwd.isEmpty()
                || younger != null && num(younger, "status", 0) == 1 && !pwd.equals(str(younger, "pwd"))) {
            throw new ApiError("U0005", "wrong password");
        }
        younger = new JsonObject();
        younger.addProperty("status", num(p, "status", 0) == 1 ? 1 : 0);
        younger.addProperty("pwd", pwd);
        user.add("younger", younger);
        return simple(1);
    }

    /** A PC signs in with the QR code that the signed-in user scanned. */
    private JsonObject pcLogin(JsonObject p) {
        String userId = signedIn(p, true);
        String qrcode = str(p, "qrcode");
        if (qrcode == null || qrcode.isEmpty()) {
            throw new ApiError("U0006", "no QR code");
        }
        pcLogins.put(qrcode, userId);
        return new JsonObject();
    }

    private JsonObject cancel(JsonObject p) {
        String token = tokenOf(p);
        if (token == null) {
            throw new ApiError("U0401", "not signed in");
        }
        tokens.remove(token);
        return simple(1);
    }

    // ---- device, feedback, config, uploads, logs ----

    /** Binds the push token: pushId under its pushType. */
    private JsonObject initDevice(JsonObject p) {
        String pushId = str(p, "pushId");
        if (pushId != null && !pushId.isEmpty()) {
            pushBinds.put(String.valueOf(str(p, "pushType")), pushId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ret", "1");
        return data;
    }

    private JsonObject addFeedback(JsonObject p) {
        String contents = str(p, "contents");
        if (contents == null || contents.trim().isEmpty()) {
            throw new ApiError("P0001", "contents are required");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("contents", contents);
        entry.addProperty("contact", str(p, "contact"));
        entry.addProperty("userId", currentUser(p));
        feedback.add(entry);
        JsonObject data = simple(1);
        data.addProperty("num", feedback.size());
        return data;
    }

    /**
     * ConfigCustomWrapper: the data file's custom config, plus for an upload (a channel, or
     * v1/config/upload.json) where to post the file and where it will be served.
     */
    private JsonObject customConfig(JsonObject p, String base) {
        JsonObject data = catalogue.getAsJsonObject("config").getAsJsonObject("custom").deepCopy();
        String ext = str(p, "fileExt");
        if (ext != null) {
            String name = "f" + nextId++ + "." + ext;
            JsonObject upload = new JsonObject();
            upload.addProperty("url", base + "upload/" + name);
            upload.addProperty("method", "POST");
            upload.addProperty("addressUrl", base + "files/" + name);
            upload.add("body", new JsonObject());
            upload.addProperty("expire", 3600);
            String channel = str(p, "channel");
            data.add(channel == null || channel.equals("upIdCard") ? "uploadHead" : channel, upload);
        }
        return data;
    }

    /** Keeps an uploaded file (the first part of a multipart body, else the whole body). */
    synchronized void saveUpload(String name, String contentType, byte[] body) {
        String type = contentType == null ? "application/octet-stream" : contentType;
        int b = type.indexOf("boundary=");
        if (b >= 0) {
            String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
            int end = text.indexOf("\r\n" + boundary, start);
            String head = text.substring(text.indexOf(boundary), start);
            int t = head.toLowerCase(Locale.ROOT).indexOf("content-type:");
            type = t < 0 ? "application/octet-stream" : head.substring(t + 13, head.indexOf("\r\n", t)).trim();
            body = java.util.Arrays.copyOfRange(body, start, end);
        }
        uploads.put("files/" + name, body);
        uploadTypes.put("files/" + name, type);
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    synchronized String uploadType(String path) {
        return uploadTypes.get(path);
    }

    /**
     * Anything else posted to the log hosts is a log upload: counted, its events' eventIds kept
     * (params.event[].eventId), answered "ok". The player's report of a finished play
     * ({"eventId":"play","videoId":..,"error":0}, whatever loaded the video) records the video in the history.
     */
    private JsonElement log(String path, JsonObject p) {
        if (!path.contains("log")) {
            return null;
        }
        logCounts.merge(path, 1, Integer::sum);
        JsonElement params = p.get("params");
        JsonElement events = params != null && params.isJsonObject() ? params.getAsJsonObject().get("event") : null;
        if (events != null && events.isJsonArray()) {
            for (JsonElement event : events.getAsJsonArray()) {
                if (!event.isJsonObject()) {
                    continue;
                }
                JsonObject e = event.getAsJsonObject();
                String eventId = str(e, "eventId");
                if (eventId != null) {
                    logEvents.add(eventId);
                }
                if ("play".equals(eventId) && num(e, "error", 0) == 0 && videos.containsKey(str(e, "videoId"))) {
                    played(str(e, "videoId"));
                }
            }
        }
        return new JsonPrimitive("ok");
    }

    // ---- helpers ----

    private JsonObject video(String id) {
        JsonObject video = id == null ? null : videos.get(id);
        if (video == null) {
            throw new ApiError("V0404", "no such video");
        }
        return video;
    }

    private static JsonObject simple(int ret) {
        JsonObject data = new JsonObject();
        data.addProperty("ret", ret);
        return data;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", OK);
        envelope.addProperty("msg", "ok");
        envelope.add("data", data);
        envelope.addProperty("time", System.currentTimeMillis() / 1000);
        return envelope;
    }

    private static boolean contains(JsonArray array, String value) {
        return array != null && array.contains(new JsonPrimitive(value));
    }

    static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static int num(JsonObject object, String key, int fallback) {
        String value = str(object, key);
        try {
            return value == null ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A refused request: its code and message go out in the envelope. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        JsonObject envelope() {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("msg", getMessage());
            envelope.addProperty("time", System.currentTimeMillis() / 1000);
            return envelope;
        }
    }
}
