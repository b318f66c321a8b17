package app.contract;

/**
 * 标记接口，用于标记具有某个共有特征的类
 *
 */

public interface Marker {
}
