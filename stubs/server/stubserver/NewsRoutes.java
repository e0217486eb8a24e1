// Stand-in for the app's server: news home config, articles, likes, favourites and comments.
package stubserver;

import static stubserver.StubServer.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;

final class NewsRoutes {
    /** Article state of a published article; anything else reads as deleted. */
    static final int PUBLISHED = 127;
    static final String FAVORITE_ARTICLE = "1", FAVORITE_LIVE = "2", FAVORITE_COURSE = "3";
    /** Replies shown under each comment of an article's comment list. */
    private static final int REPLY_PREVIEW = 2;

    private NewsRoutes() {
    }

    static void register(StubServer s, State st) {
        s.route("tab/config/findHomeTabConfigInfo", false, r -> map(
                "iconTabContentInfos", configItems(s, st.tabConfig.iconTabContentInfos),
                "bannerTabContentInfos", configItems(s, st.tabConfig.bannerTabContentInfos)));
        s.route("article/getPageByCondition", false, r -> {
            Integer tagId = r.integer("tagId");
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : published(st)) {
                if (tagId == null || tagId == 0 || a.subjectIds.contains(tagId)) list.add(a);
            }
            return StubServer.page(list, r.page(), StubServer.PAGE_SIZE, a -> newsRow(s, st, a));
        });
        s.route("article/getPageBySearchCondition", false, r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim().toLowerCase();
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : published(st)) {
                if (!keyword.isEmpty() && (a.title + " " + a.summary).toLowerCase().contains(keyword)) list.add(a);
            }
            return StubServer.page(list, r.page(), StubServer.PAGE_SIZE, a -> newsRow(s, st, a));
        });
        s.route("article/getArticleDetail", false, r -> {
            State.Article a = st.articles.get(r.required("id"));
            if (a == null) throw new ApiError(404, "文章不存在");
            if (a.state == PUBLISHED) a.readNum++;
            return map("id", a.id, "state", a.state, "title", a.title, "articleUrl", s.url("h5/article/" + a.id),
                    "cover", s.url(a.cover), "isLike", r.userId != null && a.likedBy.contains(r.userId),
                    "isFavorites", st.isFavorite(r.userId, FAVORITE_ARTICLE, a.id), "likeNum", a.likedBy.size(),
                    "commentNum", commentNum(st, a), "readNum", a.readNum, "subjectNameList", subjectNames(st, a),
                    "publishDate", a.publishDate);
        });
        s.route("article/AddArticleLike", true, r -> {
            State.Article a = article(st, r.required("articleId"));
            if (r.bool("isLike")) a.likedBy.add(r.userId); else a.likedBy.remove(r.userId);
            return null;
        });
        s.route("article/getUserFavoritePage", true, r -> {
            List<State.Article> list = new ArrayList<>();
            for (String id : st.favoriteIds(r.userId, FAVORITE_ARTICLE)) list.add(st.articles.get(id));
            return StubServer.page(list, r.page(), StubServer.PAGE_SIZE, a -> map("id", a.id, "state", a.state,
                    "title", a.title, "cover", s.url(a.cover), "readNum", a.readNum, "commentNum", commentNum(st, a)));
        });
        s.route("user/operateUserFavorite", true, r -> {
            String type = r.required("type"), id = r.required("contentId");
            boolean exists = FAVORITE_ARTICLE.equals(type) ? st.articles.containsKey(id)
                    : FAVORITE_LIVE.equals(type) ? st.room(r.integer("contentId"), null) != null
                    : FAVORITE_COURSE.equals(type) && st.course(r.integer("contentId")) != null;
            if (!exists) throw new ApiError(404, "内容不存在");
            st.favorites.removeIf(f -> f.userId.equals(r.userId) && f.type.equals(type) && f.contentId.equals(id));
            if (r.bool("isFavorites")) {
                State.Favorite f = new State.Favorite();
                f.userId = r.userId;
                f.type = type;
                f.contentId = id;
                st.favorites.add(f);
            }
            return null;
        });

        s.route("comment/getArticleCommentPage", false, r -> {
            State.Article a = article(st, r.required("articleId"));
            List<State.Comment> roots = new ArrayList<>();
            for (State.Comment c : st.comments.values()) {
                if (c.articleId.equals(a.id) && c.parentId == null && !c.deleted) roots.add(c);
            }
            roots.sort(Comparator.comparing((State.Comment c) -> c.createDate).reversed());
            return StubServer.page(roots, r.page(), StubServer.PAGE_SIZE, c -> {
                Map<String, Object> row = commentRow(s, st, c, r.userId);
                List<State.Comment> replies = replies(st, c.id);
                List<Object> preview = new ArrayList<>();
                for (State.Comment reply : replies.subList(0, Math.min(REPLY_PREVIEW, replies.size()))) {
                    preview.add(commentRow(s, st, reply, r.userId));
                }
                row.put("replyList", preview);
                return row;
            });
        });
        s.route("comment/getDiscussionDetailsPage", false, r -> {
            State.Comment root = st.comments.get(r.required("id"));
            if (root == null || root.deleted) throw new ApiError(404, "评论已删除");
            Map<String, Object> page = StubServer.page(replies(st, root.id), r.page(), StubServer.PAGE_SIZE,
                    c -> commentRow(s, st, c, r.userId));
            page.put("mainComment", commentRow(s, st, root, r.userId));
            return page;
        });
        s.route("comment/addArticleComment", true, r -> {
            State.Article a = article(st, r.required("articleId"));
            return map("id", addComment(st, a, r.userId, r.required("content"), null).id);
        });
        s.route("comment/addArticleReplyComment", true, r -> {
            State.Article a = article(st, r.required("articleId"));
            String parentId = r.str("parentId") != null ? r.str("parentId") : r.str("rootCommentId");
            State.Comment parent = parentId == null ? null : st.comments.get(parentId);
            if (parent == null || parent.deleted || !parent.articleId.equals(a.id)) throw new ApiError(404, "评论已删除");
            return map("id", addComment(st, a, r.userId, r.required("content"), parent).id);
        });
        s.route("comment/likeComment", true, r -> {
            State.Comment c = st.comments.get(r.required("commentId"));
            if (c == null || c.deleted) throw new ApiError(404, "评论已删除");
            if (r.bool("isLike")) c.likes.putIfAbsent(r.userId, State.now()); else c.likes.remove(r.userId);
            return null;
        });
        s.route("comment/deleteComment", true, r -> {
            State.Comment c = st.comments.get(r.required("id"));
            if (c == null || c.deleted) throw new ApiError(404, "评论已删除");
            if (!c.userId.equals(r.userId)) throw new ApiError(403, "只能删除自己的评论");
            c.deleted = true;
            if (c.parentId == null) {
                for (State.Comment reply : st.comments.values()) {
                    if (c.id.equals(reply.rootCommentId)) reply.deleted = true;
                }
            }
            return null;
        });
    }

    private static List<Object> configItems(StubServer s, List<State.ConfigItem> items) {
        List<Object> list = new ArrayList<>();
        for (State.ConfigItem i : items) list.add(map("id", i.id, "name", i.name, "image", s.url(i.image), "url", s.url(i.url)));
        return list;
    }

    /** Published articles, newest first. */
    private static List<State.Article> published(State st) {
        List<State.Article> list = new ArrayList<>();
        for (State.Article a : st.articles.values()) {
            if (a.state == PUBLISHED) list.add(a);
        }
        list.sort(Comparator.comparing((State.Article a) -> a.publishDate).reversed());
        return list;
    }

    private static State.Article article(State st, String id) {
        State.Article a = st.articles.get(id);
        if (a == null || a.state != PUBLISHED) throw new ApiError(404, "文章已删除");
        return a;
    }

    private static Map<String, Object> newsRow(StubServer s, State st, State.Article a) {
        return map("id", a.id, "title", a.title, "summary", a.summary, "cover", s.url(a.cover), "readNum", a.readNum,
                "likeNum", a.likedBy.size(), "commentNum", commentNum(st, a), "subjectNameList", subjectNames(st, a),
                "publishDate", a.publishDate);
    }

    static List<String> subjectNames(State st, State.Article a) {
        List<String> names = new ArrayList<>();
        for (State.Subject subject : st.subjects) {
            if (a.subjectIds.contains(subject.id)) names.add(subject.name);
        }
        return names;
    }

    /** Comments and replies still standing. */
    private static int commentNum(State st, State.Article a) {
        int n = 0;
        for (State.Comment c : st.comments.values()) {
            if (c.articleId.equals(a.id) && !c.deleted) n++;
        }
        return n;
    }

    /** The replies under a root comment, oldest first. */
    private static List<State.Comment> replies(State st, String rootId) {
        List<State.Comment> list = new ArrayList<>();
        for (State.Comment c : st.comments.values()) {
            if (rootId.equals(c.rootCommentId) && !c.deleted) list.add(c);
        }
        list.sort(Comparator.comparing((State.Comment c) -> c.createDate));
        return list;
    }

    private static State.Comment addComment(State st, State.Article a, String userId, String content, State.Comment parent) {
        State.Comment c = new State.Comment();
        c.id = st.newId("c");
        c.articleId = a.id;
        c.userId = userId;
        c.content = content.trim();
        c.createDate = State.now();
        if (parent != null) {
            c.parentId = parent.id;
            c.rootCommentId = parent.rootCommentId == null ? parent.id : parent.rootCommentId;
            c.toUserId = parent.userId;
        }
        st.comments.put(c.id, c);
        return c;
    }

    /** ArticleCommentData as the app parses it (without replyList). */
    private static Map<String, Object> commentRow(StubServer s, State st, State.Comment c, String viewer) {
        State.User author = st.users.get(c.userId);
        State.User to = c.toUserId == null ? null : st.users.get(c.toUserId);
        return map("id", c.id, "articleId", c.articleId, "userId", c.userId, "nickname", author.userName,
                "avatar", s.url(author.avatar), "content", c.content, "createDate", c.createDate,
                "isLike", viewer != null && c.likes.containsKey(viewer), "likeNum", c.likes.size(),
                "replyNum", c.parentId == null ? replies(st, c.id).size() : 0, "parentId", c.parentId,
                "rootCommentId", c.rootCommentId, "toUserId", c.toUserId, "toUserNickname", to == null ? "" : to.userName);
    }
}
