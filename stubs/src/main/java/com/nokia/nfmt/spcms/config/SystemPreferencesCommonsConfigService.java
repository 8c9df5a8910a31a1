// Stand-in for the host library's system-preference updater: applies a change notice of the host (name to
// new value) to the preferences SystemPreferencesCommonService answers.
package com.nokia.nfmt.spcms.config;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemPreferencesCommonsConfigService {

    @Autowired
    private SystemPreferencesCommonService commonService;

    public void updateLatestValuesFromKafka(Map<String, ?> aInChanged) {
        if (aInChanged == null) {
            return;
        }
        for (Map.Entry<String, ?> change : aInChanged.entrySet()) {
            commonService.update(change.getKey(), change.getValue() == null ? null : String.valueOf(change.getValue()));
        }
    }
}
