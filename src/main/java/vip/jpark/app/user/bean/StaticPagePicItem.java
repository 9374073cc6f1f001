package vip.jpark.app.user.bean;

/**
 * One picture of the settings screen's static page (index/getStaticPage, type 4). The screen
 * does not show them yet, so no field is read.
 */
public class StaticPagePicItem {
}
