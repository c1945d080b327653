/*
 * Backs a shop screen with nine independent requests: five list loads, two purchases and two apply
 * actions. Each runs on an IO thread and delivers its result to the ShopItemView on the main
 * thread. List loads report failure as null through the same view method that shows data, so a
 * server rejection and a network error look alike there. The two purchases share onBuySuccess and
 * onBuyFailed, and the two applies share onUseSuccess and onUseFailed, so the view must track
 * which kind of item an answer belongs to. No state is held between calls, and concurrent requests
 * report in whatever order their responses arrive.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ShopItemPresenter extends BasePresenter<ShopItemView> {
    /**
     * Loads one page of shop products, or delivers null on any failure.
     */
    public void loadCommodities(long page){
        // page is passed straight through; this presenter keeps no page counter, so the caller
        // tracks which page comes next.
        addDisposable(apiService.getProductList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<CommodityBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<CommodityBean>> listBaseData) {
                        super.onNext(listBaseData);
                        // Code 1 forwards getData unchanged; every other code becomes null.
                        if (listBaseData.getCode()==1)
                            view.showCommodities(listBaseData.getData());
                        else view.showCommodities(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request errors also become null, after ApiObserver's own onError has
                        // run.
                        view.showCommodities(null);
                    }
                }));
    }

    /**
     * Delivers the user's owned message decorations to showShopDecorations, or null on any failure.
     */
    public void loadOwnedDecorations(){
        // Both decoration loads deliver DecorationBean lists, so the compiler does not catch a
        // swap between their view targets.
        addDisposable(apiService.getMyMessageDecorations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DecorationBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DecorationBean>> listBaseData) {
                        super.onNext(listBaseData);
                        // As with every list load here, code 1 is the only success value.
                        if (listBaseData.getCode()==1)
                            view.showShopDecorations(listBaseData.getData());
                        else view.showShopDecorations(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors yield null too, so a null list means either kind of failure.
                        view.showShopDecorations(null);
                    }
                }));
    }

    /**
     * Delivers the message-decoration store to showOwnedDecorations, or null on any failure.
     */
    public void loadOwnedDecorationList(){
        // Store contents come back under the same null-on-failure rule as the owned list above.
        addDisposable(apiService.getMessageDecorationStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DecorationBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DecorationBean>> listBaseData) {
                        super.onNext(listBaseData);
                        if (listBaseData.getCode()==1)
                            view.showOwnedDecorations(listBaseData.getData());
                        else view.showOwnedDecorations(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showOwnedDecorations(null);
                    }
                }));
    }

    /**
     * Owned avatar frames to showShopAvatarFrames, or null on any failure.
     */
    public void loadShopAvatarFrames() {
        addDisposable(apiService.getMyAvatarFrames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<AvatarFrameBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<AvatarFrameBean>> listBaseData) {
                        super.onNext(listBaseData);
                        // Code 1 forwards the frames; anything else becomes null.
                        if (listBaseData.getCode()==1)
                            view.showShopAvatarFrames(listBaseData.getData());
                        else view.showShopAvatarFrames(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showShopAvatarFrames(null);
                    }
                }));
    }

    /**
     * The avatar-frame store to showOwnedAvatarFrames, or null on any failure.
     */
    public void loadOwnedAvatarFrames() {
        // Both frame loads deliver AvatarFrameBean lists, so the same holds for their two view
        // targets.
        addDisposable(apiService.getAvatarFrameStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<AvatarFrameBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<AvatarFrameBean>> listBaseData) {
                        super.onNext(listBaseData);
                        if (listBaseData.getCode()==1)
                            view.showOwnedAvatarFrames(listBaseData.getData());
                        else view.showOwnedAvatarFrames(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showOwnedAvatarFrames(null);
                    }
                }));
    }

    /**
     * Buys the item with the given id through buyMessageDecoration; only the response code and
     * message are read.
     */
    public void buyWithCoin(long commodityId) {
        addDisposable(apiService.buyMessageDecoration(commodityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // onBuySuccess carries no id, so the view must remember which item it was
                        // buying.
                        if (baseData.getCode()==1)
                            view.onBuySuccess();
                        else view.onBuyFailed(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request errors show a fixed failure text, the same one buyWithMoney
                        // uses.
                        view.onBuyFailed("购买失败");
                    }
                }));
    }

    /**
     * Buys through buyAvatarFrame and reports through the same two callbacks as buyWithCoin.
     */
    public void buyWithMoney(long commodityId){
        addDisposable(apiService.buyAvatarFrame(commodityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // Same mapping as buyWithCoin: code 1 goes to onBuySuccess, otherwise the
                        // server's message goes to onBuyFailed.
                        if (baseData.getCode()==1)
                            view.onBuySuccess();
                        else view.onBuyFailed(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A fixed failure text replaces the Throwable's message.
                        view.onBuyFailed("购买失败");
                    }
                }));
    }

    /**
     * Puts the decoration with the given id into use; on code 1 the id captured from this call,
     * not anything from the response, goes to onUseSuccess.
     */
    public void applyDecoration(long decorationId){
        addDisposable(apiService.useMessageDecoration(decorationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // The observer closes over decorationId, so if two applies overlap, each
                        // success still echoes its own id.
                        if (baseData.getCode()==1)
                            view.onUseSuccess(decorationId);
                        else view.onUseFailed(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request errors use a fixed text shared with applyAvatarFrame.
                        view.onUseFailed("使用失败");
                    }
                }));
    }

    /**
     * Same flow as applyDecoration, but through useAvatarFrame; both echo a long id into
     * onUseSuccess, which does not say whether it was a frame or a decoration.
     */
    public void applyAvatarFrame(long frameId){
        addDisposable(apiService.useAvatarFrame(frameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // The echoed frameId is the one captured when this call was made.
                        if (baseData.getCode()==1)
                            view.onUseSuccess(frameId);
                        else view.onUseFailed(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUseFailed("使用失败");
                    }
                }));
    }
}
