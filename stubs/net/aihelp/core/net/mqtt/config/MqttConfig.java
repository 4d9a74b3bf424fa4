// Stand-in for AIHelp (net.aihelp.core.net.mqtt.config.MqttConfig): the state of the support chat connection.
package net.aihelp.core.net.mqtt.config;

public class MqttConfig {
    private static final MqttConfig INSTANCE = new MqttConfig();

    private boolean connected;

    public static MqttConfig getInstance() {
        return INSTANCE;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
