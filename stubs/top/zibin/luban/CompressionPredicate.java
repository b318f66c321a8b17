/* Stand-in for Luban's file filter (Luban is not served): true when the path is to be compressed. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
