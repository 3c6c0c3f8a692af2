/*
 * Shared string constants: a web domain, a list of flavor names, and route path segments and URL
 * query keys grouped in two nested interfaces.
 */
package app.blur;

public interface AppConstants2 {

    String WEB_DOMAIN = "bb.web";

    String[] APP_FLAVORS = new String[]{"youguo", "youguoapp", "youguovideo", "youguocool", "youguosp"};

    interface RoutePaths {

        String VIDEO_PATH = "/v";

        String USER_PATH = "/u";

        String HOME_PAGE_PATH = "/homePage";

        String TOPIC_PATH = "/topic";

        String H5_PATH = "/h5";
    }

    interface UrlParams {

        String INDEX_KEY = "index";

        String CATE_ID_KEY = "cateId";
    }
}
