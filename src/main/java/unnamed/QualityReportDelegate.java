/*
 * Forwards completed HTTP responses to a quality-statistics reporter when the statistics library
 * is available, and otherwise does nothing.
 */
package unnamed;

import hik.common.os.isapiclient.statistics.QualityStatisticsReportImpl;
import hik.common.os.qualitystatics.QualityStaticsAgent;

import okhttp3.Response;

public final class QualityReportDelegate implements QualityReporter {

    public static final QualityReportDelegate INSTANCE = new QualityReportDelegate();

    public static QualityReporter delegate;

    static {
        // Any Throwable here, including a linkage error, is only printed. delegate then stays null
        // and reportCompleted becomes a no-op.
        try {
            // 统计库不存在时会抛出异常，delegate 保持为 null
            Class<QualityStaticsAgent> qualityStaticsAgentClass = QualityStaticsAgent.class;
            delegate = new QualityStatisticsReportImpl();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void reportCompleted(Response response, long requestTime) {
        if (delegate != null) {
            delegate.reportCompleted(response, requestTime);
        }
    }

}
