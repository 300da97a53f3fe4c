/*
 * Supplies SoundRulesSync objects to Dagger. get asks the SoundRuleDao provider for the
 * constructor argument and builds the object through newInstance. It then sets the TableVersionDao
 * through BaseSync_MembersInjector before returning, and asks both providers again on every call.
 */
package ru.zenrenix.www.media.soundrule;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.SoundRuleDao;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.sync.BaseSync_MembersInjector;

public final class SoundRulesSync_Factory implements Factory<SoundRulesSync> {
  private final Provider<SoundRuleDao> soundRuleDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public SoundRulesSync_Factory(Provider<SoundRuleDao> soundRuleDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    this.soundRuleDaoProvider = soundRuleDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  @Override
  public SoundRulesSync get() {
    SoundRulesSync instance = newInstance(soundRuleDaoProvider.get());
    // This runs after the constructor has returned, so the TableVersionDao is not yet set while
    // SoundRulesSync is being constructed.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
    return instance;
  }

  public static SoundRulesSync_Factory create(Provider<SoundRuleDao> soundRuleDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new SoundRulesSync_Factory(soundRuleDaoProvider, tableVersionDaoProvider);
  }

  public static SoundRulesSync newInstance(SoundRuleDao soundRuleDao) {
    return new SoundRulesSync(soundRuleDao);
  }
}
