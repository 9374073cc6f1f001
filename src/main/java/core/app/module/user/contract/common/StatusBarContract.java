package core.app.module.user.contract.common;

/**
 * Marks a screen that sets up its own status bar.
 */
public interface StatusBarContract {
}
