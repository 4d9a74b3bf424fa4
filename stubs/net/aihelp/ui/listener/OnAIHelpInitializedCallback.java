// Stand-in for AIHelp (net.aihelp): told once AIHelpSupport.init has finished.
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized();
}
