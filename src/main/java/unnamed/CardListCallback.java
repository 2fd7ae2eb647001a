/*
 * Receives the result of loading the card list for the card-management screen. On success it
 * replaces both the presenter's card list and its card cache with the response's cards, and shows
 * them unless loadType is 1. On failure it marks the load as failed, shows the failed view under
 * the same loadType rule and passes the error code to ErrorHandler. Both untyped onError overloads
 * funnel into the BaseException one.
 */
package unnamed;

import com.hikvision.hikconnect.alarmhost.axiom.constant.ErrorHandler;
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract;
import com.hikvision.hikconnect.alarmhost.axiom.view.CardManagementActivity;
import com.hikvision.hikconnect.alarmhost.axiom.view.CardManagementPresenter;
import com.hikvision.hikconnect.network.restful.exception.BaseException;
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardListResp;
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigCardInfo;
import com.ys.ezdatasource.From;

public class CardListCallback extends AsyncCallbackBase {

    public final CardManagementPresenter presenter;

    public CardListCallback(CardManagementPresenter presenter, BaseAxiomContract.View view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * Any error that is not a BaseException fails the cast with ClassCastException.
     */
    @Override
    public void onError(Throwable e) {
        onError((BaseException) e);
    }

    @Override
    public void onSuccess(Object value, From from) {
        CardListResp cardListResp = (CardListResp) value;
        this.presenter.loadState = 2;
        this.presenter.view.dismissWaitingDialog();
        // Both lists are cleared first, so a null response or an empty list leaves them empty.
        // Each card is added to both lists in response order.
        this.presenter.cardList.clear();
        this.presenter.cardCache.cards.clear();
        if (cardListResp != null && cardListResp.list.size() > 0) {
            for (ConfigCardInfo configCardInfo : cardListResp.list) {
                this.presenter.cardList.add(configCardInfo.Card);
                this.presenter.cardCache.cards.add(configCardInfo.Card);
            }
        }
        // With loadType 1 the lists are refreshed without touching the screen. Otherwise the count
        // is taken from the new list and the view, which must be a CardManagementActivity, shows
        // it.
        if (this.presenter.loadType != 1) {
            this.presenter.view.dismissWaitingDialog();
            CardManagementPresenter cardManagementPresenter = this.presenter;
            cardManagementPresenter.cardCount = cardManagementPresenter.cardList.size();
            ((CardManagementActivity) this.presenter.view).showCardList(this.presenter.cardList);
        }
    }

    public void onError(BaseException e) {
        this.presenter.view.onLoadFailed();
        this.presenter.loadState = 3;
        if (this.presenter.loadType != 1) {
            this.presenter.view.dismissWaitingDialog();
            ((CardManagementActivity) this.presenter.view).showLoadFailedView();
        }
        ErrorHandler.handleError(e.getErrorCode(), this.presenter.context);
    }

    @Override
    public void onError(Object error) {
        onError((BaseException) error);
    }
}
