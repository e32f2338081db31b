/*
 * Retrofit declaration of the book, library, podcast, payment and catalogue endpoints, each
 * returning an RxJava Observable of the JSON envelope. Paged lists return a Page inside the
 * envelope. Per-user endpoints take the user id as a path segment, and several write calls model
 * their reply data as Object.
 */
package com.telriria.data.remote;

import com.telriria.core.Page;
import com.telriria.core.ResponseBase;
import com.telriria.data.Chapter;
import com.telriria.data.model.Book;
import com.telriria.data.model.BookId;
import com.telriria.data.model.Campaign;
import com.telriria.data.model.Category;
import com.telriria.data.model.ChapterIdParam;
import com.telriria.data.model.DataSaveTimeAudioTrackingParam;
import com.telriria.data.model.MembershipStatusModel;
import com.telriria.data.model.PaymentOrderParam;
import com.telriria.data.model.PodcastModel;
import com.telriria.data.model.Quote;
import com.telriria.data.model.SendFeedBackParam;
import com.telriria.data.model.UserAchievement;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiBookService {

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null keyword, categoryId,
     * author or sort is simply not sent. page and limit are primitives and are always sent. For
     * example, keyword "x", page 1 and limit 20, with the rest null, gives
     * ?keyword=x&page=1&limit=20.
     */
    @GET("books")
    Observable<ResponseBase<Page<Book>>> searchBooks(@Query("keyword") String keyword,
                                                     @Query("page") int page,
                                                     @Query("limit") int limit,
                                                     @Query("categoryId") Integer categoryId,
                                                     @Query("author") String author,
                                                     @Query("sort") String sort);

    @GET("books/{bookId}")
    Observable<ResponseBase<Book>> findBookById(@Path("bookId") String bookId);

    /**
     * The perPage argument is sent under the "limit" key, like the other paged calls.
     */
    @GET("books/{bookId}/chapters")
    Observable<ResponseBase<Page<Chapter>>> getChapters(@Path("bookId") String bookId,
                                                        @Query("page") int page,
                                                        @Query("limit") int perPage);

    /**
     * chapterId is boxed, but Retrofit rejects a null path value with an IllegalArgumentException,
     * so it must be set.
     */
    @GET("books/{bookId}/chapters/{chapterId}")
    Observable<ResponseBase<Chapter>> getChapterDetails(@Path("bookId") String bookId,
                                                        @Path("chapterId") Integer chapterId);

    @GET("books/{bookId}/chapters/{chapterId}/total-quotes")
    Observable<ResponseBase<Chapter>> getTotalQuotes(@Path("bookId") String bookId,
                                                     @Path("chapterId") int chapterId);

    /**
     * A POST with no body; the book id in the path is the whole request.
     */
    @POST("books/{bookId}/favorite")
    Observable<ResponseBase<Object>> updateFavoriteBook(@Path("bookId") String bookId);

    @GET("categories/{categoryId}/books")
    Observable<ResponseBase<Page<Book>>> getBookCategories(@Path("categoryId") String categoryId,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit);

    /**
     * Path values are bound by name, so listing bookId before userId has no effect on the built
     * URL.
     */
    @PUT("users/{userId}/books/{bookId}/current-chapter")
    Observable<ResponseBase<Object>> updateCurrentChapter(@Path("bookId") String bookId,
                                                          @Path("userId") String userId,
                                                          @Body ChapterIdParam param);

    @POST("users/{userId}/bookmarks")
    Observable<ResponseBase<Object>> createBookmarkBook(@Body BookId bookId,
                                                        @Path("userId") String userId);

    /**
     * Removal identifies the book in the path, while creation sends the book id in a JSON body.
     */
    @DELETE("users/{userId}/bookmarks/{bookId}")
    Observable<ResponseBase<Object>> removeBookmarkBook(@Path("bookId") String bookId,
                                                        @Path("userId") String userId);

    /**
     * Library and favourites follow the same paging pattern; for favourites, the limit argument is
     * named size.
     */
    @GET("users/{userId}/library")
    Observable<ResponseBase<Page<Book>>> getListLibraryBooks(@Path("userId") String userId,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);

    @GET("users/{userId}/favorites")
    Observable<ResponseBase<Page<Book>>> getListFavoriteBooks(@Path("userId") String userId,
                                                              @Query("page") int page,
                                                              @Query("limit") int size);

    @GET("users/me/achievements")
    Observable<ResponseBase<UserAchievement>> getUserAchievements();

    /**
     * No paging arguments are sent, even though the reply is a Page.
     */
    @GET("podcasts")
    Observable<ResponseBase<Page<PodcastModel>>> getListPodcast();

    @POST("feedbacks")
    Observable<ResponseBase<Object>> sendFeedBack(@Body SendFeedBackParam param);

    /**
     * The envelope's data is itself an envelope, so the membership status sits at data.data in the
     * JSON.
     */
    @POST("payments/orders")
    Observable<ResponseBase<ResponseBase<MembershipStatusModel>>> paymentOrder(@Body PaymentOrderParam param);

    @POST("audio-tracking")
    Observable<ResponseBase<Object>> saveTimeAudioTracking(@Body DataSaveTimeAudioTrackingParam param);

    /**
     * Quotes, categories and campaigns come back as plain lists, without paging.
     */
    @GET("quotes")
    Observable<ResponseBase<List<Quote>>> getQuotes();

    @GET("categories")
    Observable<ResponseBase<List<Category>>> getCategories();

    @GET("campaigns")
    Observable<ResponseBase<List<Campaign>>> getCampaigns();

    /**
     * selectionKey is inserted into the path, and Retrofit URL-encodes it by default.
     */
    @GET("campaigns/{selectionKey}/books")
    Observable<ResponseBase<Page<Book>>> getCampaignBooks(@Path("selectionKey") String selectionKey,
                                                          @Query("page") int page,
                                                          @Query("limit") int limit);
}
