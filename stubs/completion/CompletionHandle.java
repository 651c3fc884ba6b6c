// Stand-in for an AppLovin SDK internal completion callback type (the AppLovin SDK is not served and not rebuilt); DeferredActionRunnable uses it only as an argument type.
package completion;

public interface CompletionHandle {
}
