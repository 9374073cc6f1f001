/*
 * Event-bus message posted after a follow change: true after following, false after unfollowing.
 */
package app.live.event;

public class FollowEvent {

    public boolean followed;

    public FollowEvent(boolean followed) {
        this.followed = followed;
    }
}
