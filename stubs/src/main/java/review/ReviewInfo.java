// Stands in for the app store's review-flow token (Play Core ReviewInfo).
package review;

public final class ReviewInfo {
}
