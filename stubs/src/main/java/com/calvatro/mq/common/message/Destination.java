/* Stand-in for the MQ client's destination (not served): a topic, handed on to a RabbitMQ topic exchange. */
package com.calvatro.mq.common.message;

/**
 * 消息目的地。替身：topic 即同名的持久 topic exchange
 */
public final class Destination {

    private final String name;

    private Destination(String name) {
        this.name = name;
    }

    /**
     * 名为 name 的 topic
     */
    public static Destination topic(String name) {
        return new Destination(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "topic:" + name;
    }
}
