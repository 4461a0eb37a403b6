// Part of the stub backend (see server.js): the REST handlers of homeapi/…, appapi/… and the
// validation service api/…, one table entry per endpoint, each reading or changing the state in store.js.
'use strict';
const crypto = require('crypto');
const S = require('./store');
const { db, now, hash, dbl, card, byId, userByRef, userByAuth } = S;

class ApiError extends Error { constructor(code, text) { super(text); this.code = code; } }
const fail = (code, text) => { throw new ApiError(code, text || code); };
// a handler result with fields beside "data" at the top level of the envelope
class Top { constructor(fields) { this.fields = fields; } }
const top = fields => new Top(fields);

const H = {};
const open = (names, fn) => names.split(' ').forEach(n => { H[n] = { fn }; });
const auth = (names, fn) => names.split(' ').forEach(n => { H[n] = { auth: true, fn }; });

const PAGE = 20;
const LANGUAGES = ['de', 'en', 'fr', 'it', 'es', 'pt']; // the languages the app offers (arrays.xml languages)
const int = (v, d = 0) => { const n = parseInt(v, 10); return Number.isFinite(n) ? n : d; };
const num = (v, d = 0) => { const n = parseFloat(v); return Number.isFinite(n) ? n : d; };
const page = (rows, p) => { const s = Math.max(0, int(p.start)); return rows.slice(s, s + PAGE); };
const byNewest = (a, b) => b.ts - a.ts;
const visible = (me, u) => u && S.isActive(u) && u.id !== me.id && !S.blockedEither(me.id, u.id);
const pic = u => (u.picture && u.pictureChecked !== 'No' ? { picture: u.picture } : {});
const small = u => Object.assign({ pseudonym: u.pseudonym, age: S.age(u), rdid: u.rdid }, pic(u), S.isActive(u) ? {} : { inactive: true });
function target(p, key = 'userRdid', me) {
  const u = userByRef(p[key]);
  if (!u || u.status === 'deleted') fail('user', 'This member does not exist.');
  if (me && u.id === me.id) fail('self', 'This is your own profile.');
  return u;
}
const notBlocked = (me, u) => { if (S.blockedEither(me.id, u.id)) fail('blocked', 'This member is not available.'); };
// groups rows by the other member, newest first: [{u, ts, n, unseen}]
function grouped(rows, other, me) {
  const m = new Map();
  for (const r of [...rows].sort(byNewest)) {
    const g = m.get(other(r)) || m.set(other(r), { u: byId(other(r)), ts: r.ts, n: 0, unseen: false }).get(other(r));
    g.n++; if (r.seen === false) g.unseen = true;
  }
  return [...m.values()].filter(g => visible(me, g.u));
}
const markSeen = rows => rows.forEach(r => { r.seen = true; });

// ---- 1. auth, registration, session -----------------------------------------------------------
open('getAppServer', (p, ctx) => ({ server: ctx.base, chat: ctx.chat }));
// called at every app start (MyApp); only reports how many unlocks stand refunded
open('resetRefund', () => db.unlocks.filter(u => u.refunded).length);
open('getVchatDomain', (p, ctx) => ctx.vchat);
open('getOnlineUserIntervall', () => 6);
open('getAlgoToken', p => { if (!p.algoAuth) fail('auth', 'algoAuth missing'); return 'stub-places-key'; });

open('userLoginApp', (p, ctx) => {
  const u = S.byEmail(p.email) || S.byName(p.email);
  if (!u || u.status === 'deleted' || u.pwd !== hash(p.password || '')) fail('Login', 'Wrong e-mail/username or password.');
  if (u.status === 'unconfirmed') fail('Registration', u.email);
  if (u.status === 'blocked') fail('Blocked', u.email);
  if (u.status === 'website') fail('Website', ctx.base);
  if (u.status === 'deactivated') u.status = 'active'; // logging in again reactivates the account
  if (LANGUAGES.includes(p.lang)) u.lang = p.lang; // the language picked on the login screen
  u.lastOnline = now();
  return S.session(u, S.issueToken(u), ctx.base);
});
auth('userLoginAppRenew', (p, ctx, me) => { me.lastOnline = now(); return S.session(me, p.auth, ctx.base); });
open('userLoginFbApp', p => {
  const u = p.accessToken && S.users().find(x => x.fbToken === p.accessToken && x.status !== 'deleted');
  if (!u) return { blocked: false, login: false, email: db.facebook.get(p.accessToken) || '' };
  if (u.status === 'blocked') return { blocked: true, login: false };
  if (u.status === 'unconfirmed') return { blocked: false, login: false, email: u.email };
  if (u.status === 'deactivated') u.status = 'active';
  return { blocked: false, login: true, auth: S.issueToken(u) };
});

const nameProblem = n => !/^[A-Za-z0-9_.-]{3,30}$/.test(n || '') ? 'Use 3 to 30 letters, digits, "_", "." or "-".'
  : S.byName(n) ? 'This username is already taken.' : null;
const emailProblem = e => !/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(e || '') ? 'Please enter a valid e-mail address.'
  : S.byEmail(e) ? 'This e-mail address is already registered.' : null;
open('checkusername', p => { const m = nameProblem(p.pseudonym); return top({ data: !m, valid: !m, message: m || '' }); });
open('checkuseremail', p => { const m = emailProblem(p.email); return top({ data: !m, valid: !m, message: m || '' }); });

function register(p, fb) {
  const problem = nameProblem(p.pseudonym) || (fb && !p.email ? null : emailProblem(p.email))
    || (!fb && !/^.{5,20}$/.test(p.password || '') ? 'The password needs 5 to 20 characters.' : null)
    || (fb && !p.accessToken ? 'Facebook sign-in is missing.' : null);
  if (problem) fail('Registration', problem);
  const [y, m, d] = String(p.birthday || '').split('-').map(Number);
  if (!y || !m || !d) fail('birthday', 'Please enter your birthday.');
  const u = { birthday: `${y}-${String(m).padStart(2, '0')}-${String(d).padStart(2, '0')}` };
  if (S.age(u) < 18) fail('birthday', 'You must be at least 18 years old.');
  const gender = { 1: 1, 2: 2, daddy: 1, babe: 2, male: 1, female: 2 }[String(p.sponsor).toLowerCase()];
  if (!gender) fail('sponsor', 'Please choose Daddy or Babe.');
  const cc = String(p.country || 'DE').toUpperCase() || 'DE';
  const user = S.addUser(Object.assign(u, { email: p.email || null, password: fb ? null : p.password, pseudonym: p.pseudonym, gender,
    city: p.city || p.search_user_city_google_reg || '', country: cc, zip: p.zipcode || '', lat: num(p.latitude), lng: num(p.longitude),
    lang: p.gui_lang || 'en', tsep: p.tsep === ',' ? ',' : '.', fbToken: fb ? p.accessToken : null, created: now(), lastOnline: now() }));
  return user;
}
// the mail asking to confirm a registration; the link opens the app's VerifyRegistrationActivity (see the manifest)
function sendConfirmation(u, ctx) {
  u.confirmCode = u.confirmCode || S.randomToken();
  const link = `${ctx.base}homeapi/confirm?code=${u.confirmCode}`;
  db.mails.push({ to: u.email, text: `Confirm your registration at ${link}`, link, ts: now() });
  ctx.log(`[mail] to ${u.email}: confirm your registration at ${link}`);
}
// An e-mail registration stays unconfirmed until its link is opened: any answer but "login" makes the app
// show RegisterSuccessActivity ("confirm your mail"). A Facebook registration is confirmed by Facebook, so it
// is active at once (the app then signs in with userLoginFbApp; it ignores this answer).
open('registrationCreateApp', (p, ctx) => {
  const u = register(p, false); u.status = 'unconfirmed'; sendConfirmation(u, ctx); return 'confirm';
});
open('registrationCreateAppFB', p => { register(p, true); return 'login'; });
open('userLoginResendRegApp userLoginAppResendRegApp', (p, ctx) => {
  const u = S.byEmail(p.email) || S.byName(p.email);
  if (!u || u.pwd !== hash(p.password || '')) fail('Login', 'Wrong e-mail/username or password.');
  if (u.status !== 'unconfirmed') fail('confirmed', 'This registration is already complete.');
  sendConfirmation(u, ctx);
  return 'sent';
});
// the confirmation link (RegistrationApi.requestToken): activates the account, token in the MSDToken header
open('confirm', (p, ctx) => {
  const u = S.users().find(x => x.confirmCode && x.confirmCode === p.code);
  if (!u) fail('code', 'This link is not valid.');
  u.status = 'active'; u.confirmCode = null;
  const token = S.issueToken(u); ctx.header('MSDToken', token);
  return token;
});
open('forgotPassword', (p, ctx) => {
  const u = S.byEmail(p.email) || S.byName(p.email);
  if (!u || u.status === 'deleted') fail('unknown', 'There is no account with this e-mail address.');
  u.resetRequested = now();
  db.mails.push({ to: u.email, text: 'Instructions to reset your password', ts: now() });
  return true;
});
open('userLoginAppBlocked', (p, ctx) => {
  const u = S.byEmail(p.username) || S.byName(p.username);
  if (!u) fail('unknown', 'There is no account with this name.');
  if (!String(p.text || '').trim()) fail('text', 'Please write a message.');
  db.support.push({ user: u.id, text: p.text, ts: now() });
  ctx.log(`[support] from ${u.email}: ${p.text}`);
  return u.email;
});
auth('addDeviceToken', (p, ctx, me) => {
  if (!p.token) fail('token', 'token missing');
  const d = db.devices.find(x => x.token === p.token);
  if (d) Object.assign(d, { user: me.id, device: p.device || d.device, ver: int(p.ver) });
  else db.devices.push({ user: me.id, token: p.token, device: p.device || 'ANDROID', ver: int(p.ver), status: 'Active' });
  return true;
});
// drops the push token of this device; the auth token stays valid (the app forgets it locally)
auth('removeTokenLogout', (p, ctx, me) => { db.devices = db.devices.filter(d => !(d.user === me.id && d.token === p.token)); return true; });

// ---- 2. lists, search, online state -----------------------------------------------------------
const browse = me => S.users().filter(u => visible(me, u) && u.gender !== me.gender);
auth('loadByFilter', (p, ctx, me) => {
  const from = { lat: num(p.input_plz_suche_latitude, me.lat), lng: num(p.input_plz_suche_longitude, me.lng) };
  const rows = browse(me).map(u => ({ u, d: S.km(from, u) })).sort((a, b) => a.d - b.d);
  return page(rows, p).map(r => card(me, r.u, { distance_in_km: Math.round(r.d) }));
});
const FILTER_KEYS = ['figure', 'spoken_languages', 'eye_color', 'hair_color', 'children', 'smoking', 'ethnic_group', 'recreation',
  'sport', 'profession', 'annual_income', 'private_property', 'monthly_budget', 'contactwish'];
auth('userFindByFilter', (p, ctx, me) => {
  const from = { lat: num(p['input-plz-suche-latitude'], me.lat), lng: num(p['input-plz-suche-longitude'], me.lng) };
  const cc = String(p.hiddencountrycode || me.country).toUpperCase();
  const name = String(p.search_user_name || '').toLowerCase();
  const [a0, a1, h0, h1] = [int(p['age-min'], 18), int(p['age-max'], 99), int(p['groesse-min'], 0), int(p['groesse-max'], 999)];
  let rows = browse(me).filter(u => {
    const h = int(u.pd.body_height, 0), age = S.age(u);
    if (name && !u.pseudonym.toLowerCase().includes(name)) return false;
    if (age < a0 || age > a1) return false;
    if ((p['groesse-min'] || p['groesse-max']) && (!h || h < h0 || h > h1)) return false;
    if (p.searchforcountry === 'cc' && u.country !== cc) return false;
    if (p.searchforcountry === 'cn' && S.continentOf(u.country) !== S.continentOf(cc)) return false;
    for (const k of FILTER_KEYS) {
      const want = p[k + '[]']; if (!want || !want.length) continue;
      const has = [].concat(u.pd[k] || []); if (!has.some(v => want.includes(v))) return false;
    }
    if (p.online === 'on' && !S.isOnline(u)) return false;
    if (p.withpicture === 'on' && !u.picture) return false;
    if (p.vip === 'on' && !S.isVip(u)) return false;
    if (p.verified === 'on' && !u.smsVerified) return false;
    if (p.newmember === 'on' && now() - u.created > 86400 * 30) return false;
    return true;
  }).map(u => ({ u, d: S.km(from, u) }));
  // the radius ("input-plz-suche") in the member's unit, km or mi; 50000, the slider's last position, is no limit
  const radius = int(p['input-plz-suche'], 50000);
  if (radius < 50000) rows = rows.filter(r => r.d <= radius * (me.milesorkm === 'mi' ? 1.609344 : 1));
  const sorts = { age_desc: (a, b) => S.age(b.u) - S.age(a.u), age_asc: (a, b) => S.age(a.u) - S.age(b.u),
    disctance_asc: (a, b) => a.d - b.d, disctance_desc: (a, b) => b.d - a.d,
    added_desc: (a, b) => b.u.created - a.u.created, added_asc: (a, b) => a.u.created - b.u.created };
  rows = rows.sort(sorts[p.searchorder] || sorts.disctance_asc);
  return page(rows, p).map(r => card(me, r.u, { distance_in_km: Math.round(r.d) }));
});
auth('getFilterCountry', (p, ctx, me) => {
  const cc = String(p.countrycode || me.country).toUpperCase();
  const [name, cont] = S.COUNTRIES[cc] || [cc, S.continentOf(cc)];
  return { cc: `Results from ${name}`, cn: `Results from ${S.CONTINENTS[cont] || cont}`, ww: 'Results from all over the world' };
});
auth('getOnlineUser', p => String(p.users || '').split(',').filter(id => { const u = byId(id); return u && S.isActive(u) && S.isOnline(u); }).join(','));
auth('getSearchId', () => {
  const d = { status: S.STATUS };
  for (const k of ['figure', 'spoken_languages', 'eye_color', 'hair_color', 'children', 'smoking', 'ethnic_group', 'recreation', 'sport',
    'profession', 'contactwish']) d[k] = S.OPTIONS[k];
  return d;
});

// ---- 3. profile -------------------------------------------------------------------------------
auth('profileGet', (p, ctx, me) => {
  const u = target(p, 'userRdid');
  if (u.id !== me.id) {
    if (S.blocked(u.id, me.id)) fail('blocked', 'This profile is not available.');
    if (!S.isActive(u)) fail('inactive', 'This profile is not available.');
    const v = db.visits.find(x => x.from === me.id && x.to === u.id);
    if (v) Object.assign(v, { ts: now(), seen: false }); else db.visits.push({ from: me.id, to: u.id, ts: now(), seen: false });
  }
  S.moderate(u);
  const single = {}, multi = {};
  for (const k of S.SINGLE) if (u.pd[k]) single[k] = { title: S.TITLES[k], data: { label: S.optLabel(k, u.pd[k]) || u.pd[k] } };
  for (const k of S.MULTI) if ((u.pd[k] || []).length) multi[k] = { data: Object.fromEntries(u.pd[k].map(id => [id, S.optLabel(k, id)])) };
  const d = { userID: u.id, rdid: u.rdid, pseudonym: u.pseudonym, gender: u.gender, age: S.age(u), city: u.city,
    lastonlinets: S.isOnline(u) ? now() : u.lastOnline,
    pictures: S.albumPhotos(u).map(x => Object.assign({ image: x.file }, x.vip && !S.isVip(me) ? { isVip: 'Yes' } : {})),
    personal_data: { single, multi }, flirttext: u.flirtChecked === 'Yes' ? u.flirttext : '',
    profilequestions: S.PROFILE_QUESTIONS.filter(q => u.answers[q.id]).map(q => ({ content: q.lang, profile_content: u.answers[q.id] })) };
  if (S.hasFav(me.id, u.id)) d.fav = true;
  if (u.smsVerified) d.sms = 1;
  if (S.isVip(u)) d.membership = 1;
  if (u.id !== me.id && !S.chatUnlocked(me.id, u.id)) d.unlocked = 'true'; // "true" shows the request/pay-unlock buttons
  for (const k of ['isIncomechecked', 'isRealitychecked', 'isIdchecked']) if (u.checks[k]) d[k] = 'Yes';
  if (S.isOnline(u)) d.isOnline = 'Yes';
  Object.assign(d, pic(u));
  return d;
});
auth('getUserProfile', (p, ctx, me) => {
  S.moderate(me);
  const album = vip => Object.fromEntries(S.albumPhotos(me).filter(x => x.vip === vip).map((x, i) => [String(i), x.file]));
  const d = { avatarPicture: me.picture || null, pictureChecked: me.pictureChecked, albumData: album(false), albumDataVip: album(true),
    flirttext: me.flirttext, flirttextChecked: me.flirtChecked, usercity: me.city, profilequestions: S.PROFILE_QUESTIONS,
    profilequestionsArray: S.PROFILE_QUESTIONS.filter(q => me.answers[q.id]).map(q => ({ id: q.id, content: q.lang, profile_content: me.answers[q.id] })) };
  for (const k of ['body_height', 'smoking', 'children', 'figure', 'eye_color', 'hair_color', 'ethnic_group', 'profession']) {
    d[k] = S.OPTIONS[k]; d['selected' + k[0].toUpperCase() + k.slice(1)] = me.pd[k] || '';
  }
  for (const k of S.MULTI) { d[k] = S.OPTIONS[k]; d[k + '_array'] = me.pd[k] || []; }
  return d;
});
auth('changeFlirtText', (p, ctx, me) => {
  me.flirttext = String(p.flirttext || '').slice(0, 2000); me.flirtChecked = me.flirttext ? 'Pending' : 'Yes'; me.flirtAt = now();
  return me.flirtChecked;
});
auth('profileAddPersonalData', (p, ctx, me) => {
  const k = p.identifier, sel = (p['selected[]'] || []).filter(id => S.optLabel(k, id));
  if (!S.OPTIONS[k]) fail('identifier', 'Unknown field.');
  if (S.MULTI.includes(k)) me.pd[k] = sel; else if (sel.length) me.pd[k] = sel[0]; else delete me.pd[k];
  return me.pd[k] || null;
});
auth('addUserZip', (p, ctx, me) => {
  if (!p.city) fail('city', 'Please choose a city.');
  Object.assign(me, { city: p.city, lat: num(p.lat, me.lat), lng: num(p.lng, me.lng), country: String(p.country || me.country).toUpperCase(), zip: p.zipcode || '' });
  return { city: me.city, latitude: dbl(me.lat), longitude: dbl(me.lng) };
});
auth('profileAddQuestion', (p, ctx, me) => {
  const q = S.PROFILE_QUESTIONS.find(x => x.id === String(p.identifier));
  if (!q) fail('identifier', 'Unknown question.');
  if (!String(p.content || '').trim()) fail('content', 'Please write an answer.');
  me.answers[q.id] = String(p.content).trim();
  return { id: q.id, content: q.lang, profile_content: me.answers[q.id] };
});
auth('profileRemoveQuestion', (p, ctx, me) => { if (!me.answers[p.identifier]) fail('identifier', 'Unknown question.'); delete me.answers[p.identifier]; return true; });
auth('profileRemovePicture', (p, ctx, me) => {
  const i = db.photos.findIndex(x => x.user === me.id && (x.file === p.image || x.id === p.image));
  if (i < 0) fail('image', 'Photo not found.');
  db.photos.splice(i, 1); return true;
});
auth('profileRemoveAvatarPicture', (p, ctx, me) => { me.picture = ''; me.pictureChecked = 'Yes'; return true; });
auth('profileAddPictureCanvas', (p, ctx, me) => {
  const f = S.putUpload('avatar', p.image); if (!f) fail('image', 'No picture received.');
  Object.assign(me, { picture: f, pictureChecked: 'Pending', pictureAt: now() });
  return top({ data: f, img: '/uploads/userphoto/' + f });
});
const addAlbum = vip => (p, ctx, me) => {
  const f = S.putUpload('album', p.image); if (!f) fail('image', 'No picture received.');
  db.photos.push({ id: f, user: me.id, file: f, vip });
  return top({ data: f, img: '/uploads/useralbumphoto/' + f });
};
auth('profileAddAlbumPictureCanvas', addAlbum(false));
auth('profileAddVipAlbumPictureCanvas', addAlbum(true));
auth('verifySend', (p, ctx, me) => {
  const number = String(p.number || '').replace(/[^\d+]/g, '');
  if (number.length < 6) fail('number', 'Please enter a valid phone number.');
  if (S.users().some(u => u.id !== me.id && u.smsVerified && u.phone === number)) fail('number', 'This number is already in use.');
  db.sms.set(me.id, { number, code: S.SMS_CODE });
  ctx.log(`[sms] to ${number}: your code is ${S.SMS_CODE}`);
  return true;
});
auth('verifyCheck', (p, ctx, me) => {
  const s = db.sms.get(me.id), number = String(p.number || '').replace(/[^\d+]/g, '');
  if (!s || s.number !== number || s.code !== String(p.code || '').trim()) fail('code', 'The code is not correct.');
  db.sms.delete(me.id); me.phone = number; me.smsVerified = true;
  return true;
});

// ---- 4. chat ----------------------------------------------------------------------------------
const between = (a, b) => m => (m.from === a && m.to === b) || (m.from === b && m.to === a);
const mine = me => m => (m.from === me.id || m.to === me.id) && !m.deleted && !m.hiddenFor.includes(me.id);
auth('messagesGetMessagesPagi', (p, ctx, me) => {
  const conv = new Map();
  for (const m of db.messages.filter(mine(me)).sort((a, b) => byNewest(a, b) || b.id - a.id)) {
    const other = m.from === me.id ? m.to : m.from;
    if (!conv.has(other)) conv.set(other, { last: m, unread: false });
    if (m.to === me.id && !m.read) conv.get(other).unread = true;
  }
  const size = Math.max(1, int(p.pagesize, 15)), start = Math.max(0, int(p.page)) * size;
  return [...conv.entries()].filter(([id]) => byId(id)).slice(start, start + size).map(([id, c]) => {
    const u = byId(id);
    const r = Object.assign({ user_id: u.id, rdid: u.rdid, pseudonym: u.pseudonym, age: S.age(u) }, pic(u),
      { messagetype: c.last.type, message: c.last.body, dateLastMsg: c.last.ts });
    if (c.unread) r.message_status = 'Unread';
    if (S.isOnline(u) && S.isActive(u)) r.isOnline = 'Yes';
    if (S.blocked(me.id, u.id)) r.hide = 1;
    return r;
  });
});
auth('messagesGetUserRdid', (p, ctx, me) => {
  const u = target({ r: p.userID }, 'r', me);
  return [Object.assign({ id: u.id, pseudonym: u.pseudonym }, S.isOnline(u) && S.isActive(u) ? { isOnline: 'Yes' } : {}, pic(u))];
});
auth('messagesUnlocked', (p, ctx, me) => {
  const u = byId(p.user); if (!u) fail('user', 'This member does not exist.');
  const d = {};
  if (S.blockedEither(me.id, u.id)) d.blockeduser = true;
  if (!S.isActive(u)) d.deleteduser = true;
  const paid = [S.unlockOf(me.id, u.id), S.unlockOf(u.id, me.id)].filter(Boolean);
  if (S.chatUnlocked(me.id, u.id)) d.unlock = true; else if (paid.some(x => x.refunded)) d.refunduser = true;
  return d;
});
auth('messagesSetAllRead', (p, ctx, me) => {
  const rows = db.messages.filter(m => m.from === int(p.fromuser) && m.to === me.id && !m.read);
  rows.forEach(m => { m.read = true; }); return rows.length;
});
auth('messagesGetMessagesByUser', (p, ctx, me) => {
  const other = int(p.userid), size = Math.max(1, int(p.pagesize, 100));
  const start = int(p.startelement) > 0 ? int(p.startelement) : Math.max(0, int(p.page)) * size;
  return db.messages.filter(m => mine(me)(m) && between(me.id, other)(m)).sort((a, b) => b.ts - a.ts || b.id - a.id)
    .slice(start, start + size).map(m => ({ id: String(m.id), messagetype: m.type, message: m.body, to_user: m.to, date_new: m.ts,
      message_status: m.read ? 'Read' : 'Unread' }));
});
auth('messagesSetMessage', (p, ctx, me) => {
  const u = byId(p.user); if (!u || u.status === 'deleted') fail('user', 'This member does not exist.');
  const type = ['txt', 'pic', 'call'].includes(p.msgtype) ? p.msgtype : 'txt';
  notBlocked(me, u);
  if (!S.isActive(u)) fail('inactive', 'This member is no longer active.');
  if (type !== 'call' && !S.chatUnlocked(me.id, u.id)) fail('locked', 'Unlock this member to chat.');
  const msg = String(p.msg || '').trim(); if (!msg) fail('empty', 'The message is empty.');
  const m = { id: db.msgSeq++, from: me.id, to: u.id, type, body: msg, ts: now(), read: false, deleted: false, hiddenFor: [] };
  db.messages.push(m); me.lastOnline = now();
  return { id: m.id, msg: m.body };
});
auth('addPictureToChat', (p, ctx, me) => {
  const u = byId(p.user); if (!u) fail('user', 'This member does not exist.');
  notBlocked(me, u);
  const f = S.putUpload('chat', p.image); if (!f) fail('image', 'No picture received.');
  return { data: f };
});
auth('deleteMessageForAll', (p, ctx, me) => {
  const ids = String(p.msgId || '').split(/[^\d]+/).filter(Boolean).map(Number);
  const rows = db.messages.filter(m => ids.includes(m.id) && m.from === me.id);
  if (!rows.length) fail('msgId', 'Message not found.');
  rows.forEach(m => { m.deleted = true; }); return rows.length;
});
auth('deleteAllMessages', (p, ctx, me) => {
  const rows = db.messages.filter(m => between(me.id, int(p.user))(m) && !m.hiddenFor.includes(me.id));
  rows.forEach(m => m.hiddenFor.push(me.id)); return rows.length;
});
auth('messagesSetRead', (p, ctx, me) => {
  const m = db.messages.find(x => x.id === int(p.id) && (x.to === me.id || x.from === me.id));
  if (!m) fail('id', 'Message not found.');
  m.read = true; return true;
});

// ---- 5. favourites, kisses, visitors ----------------------------------------------------------
auth('addFav', (p, ctx, me) => {
  const u = target(p, 'userRdid', me); notBlocked(me, u);
  if (!S.hasFav(me.id, u.id)) db.favs.push({ from: me.id, to: u.id, ts: now(), seen: false });
  return u.id;
});
auth('deleteFav', (p, ctx, me) => { const u = target(p, 'userRdid', me); db.favs = db.favs.filter(f => !(f.from === me.id && f.to === u.id)); return u.id; });
auth('favGetMyFavs', (p, ctx, me) => page(grouped(db.favs.filter(f => f.from === me.id), f => f.to, me), p).map(g => card(me, g.u, { fav: true })));
const received = (list, me, p, extra) => {
  const rows = list.filter(r => r.to === me.id);
  const out = page(grouped(rows, r => r.from, me), p).map(g => card(me, g.u, Object.assign(g.unseen ? { newstate: '1' } : {}, extra ? extra(g) : {})));
  markSeen(rows.filter(r => out.some(c => c.id === r.from)));
  return out;
};
auth('favGetMyFavourised', (p, ctx, me) => received(db.favs, me, p));
auth('addKiss', (p, ctx, me) => {
  const u = target(p, 'userRdid', me); notBlocked(me, u);
  if (!S.isActive(u)) fail('inactive', 'This member is no longer active.');
  db.kisses.push({ from: me.id, to: u.id, ts: now(), seen: false });
  return u.id;
});
auth('kissReceivedKisses', (p, ctx, me) => received(db.kisses, me, p, g => ({ count: String(g.n) })));
auth('kissSendKisses', (p, ctx, me) => page(grouped(db.kisses.filter(k => k.from === me.id), k => k.to, me), p).map(g => card(me, g.u, { count: String(g.n) })));
auth('visitorGetMyVisitors', (p, ctx, me) => received(db.visits, me, p));
auth('visitorGetMyVisits', (p, ctx, me) => page(grouped(db.visits.filter(v => v.from === me.id), v => v.to, me), p).map(g => card(me, g.u)));

// ---- 6. unlocks / inquiries -------------------------------------------------------------------
const refundable = x => !x.refunded && (!S.isActive(byId(x.target))
  || !db.messages.some(m => m.from === x.target && m.to === x.payer && m.ts >= x.ts && !m.deleted));
auth('addUnlockRequest', (p, ctx, me) => {
  const u = target(p, 'userRdid', me); notBlocked(me, u);
  if (S.chatUnlocked(me.id, u.id)) fail('unlocked', 'You can already chat with this member.');
  if (!db.inquiries.some(i => i.from === me.id && i.to === u.id && i.state === 'open'))
    db.inquiries.push({ from: me.id, to: u.id, state: 'open', ts: now(), seen: false });
  return u.id;
});
auth('addUnlockGetCosts', (p, ctx, me) => { target(p, 'userRdid', me); return S.PRICES.unlock; });
auth('addUnlockCredits', (p, ctx, me) => {
  const u = target(p, 'userRdid', me); notBlocked(me, u);
  if (S.chatUnlocked(me.id, u.id)) fail('unlocked', 'You can already chat with this member.');
  if (me.credits < S.PRICES.unlock) fail('credits', 'You do not have enough credits.');
  me.credits -= S.PRICES.unlock;
  db.unlocks = db.unlocks.filter(x => !(x.payer === me.id && x.target === u.id));
  db.unlocks.push({ payer: me.id, target: u.id, credits: S.PRICES.unlock, ts: now(), refunded: false });
  for (const i of db.inquiries) if (i.from === u.id && i.to === me.id && i.state === 'open') Object.assign(i, { state: 'accepted', seenAccepted: false });
  return { credits: String(me.credits), user: u.id };
});
const inquiriesTo = (me, state) => db.inquiries.filter(i => i.to === me.id && i.state === state && byId(i.from) && !S.blockedEither(me.id, i.from)).sort(byNewest);
auth('inquireGetOpen', (p, ctx, me) => {
  const all = inquiriesTo(me, 'open'), rows = page(all, p);
  markSeen(rows);
  return rows.map(i => Object.assign(small(byId(i.from)), { total: String(all.length) }));
});
auth('inquireGetRejected', (p, ctx, me) => page(inquiriesTo(me, 'rejected'), p).map(i => small(byId(i.from))));
auth('inquireGetAccepted', (p, ctx, me) => {
  db.inquiries.filter(i => i.from === me.id && i.state === 'accepted').forEach(i => { i.seenAccepted = true; });
  return page(db.unlocks.filter(x => x.payer === me.id && byId(x.target)).sort(byNewest), p).map(x => Object.assign(small(byId(x.target)),
    x.refunded ? { refunded: 'Yes' } : refundable(x) ? { refund: 'Yes' } : {}));
});
const answerInquiry = state => (p, ctx, me) => {
  const u = target(p, 'userRdid', me);
  const rows = db.inquiries.filter(i => i.from === u.id && i.to === me.id && i.state === 'open');
  if (!rows.length) fail('inquiry', 'There is no open request from this member.');
  rows.forEach(i => { i.state = state; }); return u.id;
};
auth('deleteInquireOpenUser', answerInquiry('deleted'));
auth('rejectInquireOpenUser', answerInquiry('rejected'));
auth('addRefund', (p, ctx, me) => {
  const u = target(p, 'userRdid', me), x = S.unlockOf(me.id, u.id);
  if (!x || !refundable(x)) fail('refund', 'This unlock cannot be refunded.');
  x.refunded = true; me.credits += x.credits;
  return String(me.credits);
});
auth('getFreeCredits', (p, ctx, me) => String(me.credits));

// ---- 7. blocks / reports ----------------------------------------------------------------------
auth('addBlock', (p, ctx, me) => { const u = target(p, 'userRdid', me); if (!S.blocked(me.id, u.id)) db.blocks.push({ from: me.id, to: u.id, ts: now() }); return u.id; });
auth('deleteblockedUser', (p, ctx, me) => { const u = target(p, 'userRdid', me); db.blocks = db.blocks.filter(b => !(b.from === me.id && b.to === u.id)); return u.id; });
const blockList = (rows, other, p) => page(rows.sort(byNewest).map(b => byId(other(b))).filter(Boolean), p).map(small);
auth('blockedUser', (p, ctx, me) => blockList(db.blocks.filter(b => b.from === me.id), b => b.to, p));
auth('blockedMeUser', (p, ctx, me) => blockList(db.blocks.filter(b => b.to === me.id), b => b.from, p));
auth('getBlocked', (p, ctx, me) => [...new Set(db.blocks.filter(b => b.from === me.id || b.to === me.id).map(b => (b.from === me.id ? b.to : b.from)))]);
const REASONS = ['user_has_contactdata_in_profile', 'user_is_a_minor', 'user_is_a_scammer', 'user_pursuing_commercial_interests',
  'profile_photos_are_available_on_the_web', 'profile_photos_not_owned_by_the_user', 'user_is_on_the_wrong_platform', 'others'];
auth('reportUser', (p, ctx, me) => {
  const u = target(p, 'userRdid', me);
  if (!REASONS.includes(p.userMsg)) fail('userMsg', 'Please choose a reason.');
  db.reports.push({ from: me.id, to: u.id, reason: p.userMsg, text: p.userMsgOwn || '', ts: now() });
  return true;
});

// ---- 8. questions -----------------------------------------------------------------------------
auth('questionsGetUserQuestions', () => Object.fromEntries(Object.entries(S.QUESTIONS).map(([k, v]) => [k, v.map(([id, question]) => ({ id, question }))])));
auth('addQuestion', (p, ctx, me) => {
  const u = target(p, 'rdid', me); notBlocked(me, u);
  if (!S.questionText(p.questionid)) fail('questionid', 'Unknown question.');
  db.asked.push({ id: S.nextId(), from: me.id, to: u.id, qid: String(p.questionid), reply: '', ts: now(), seen: false, answerSeen: false, hiddenFor: [] });
  return u.id;
});
const askedRow = (a, other) => Object.assign({ id: String(a.id), rdid: other.rdid, pseudonym: other.pseudonym, age: S.age(other),
  question: S.questionText(a.qid) }, pic(other), { answered: a.reply, reply: a.reply });
auth('questionsGetMyQuestions', (p, ctx, me) => {
  const rows = page(db.asked.filter(a => a.to === me.id && !a.hiddenFor.includes(me.id) && byId(a.from)).sort(byNewest), p);
  markSeen(rows);
  return rows.map(a => { const r = askedRow(a, byId(a.from)); if (!a.reply) { delete r.answered; delete r.reply; } return r; });
});
auth('questionsGetSendQuestions', (p, ctx, me) => {
  const rows = page(db.asked.filter(a => a.from === me.id && !a.hiddenFor.includes(me.id) && byId(a.to)).sort(byNewest), p);
  rows.forEach(a => { if (a.reply) a.answerSeen = true; });
  return rows.map(a => askedRow(a, byId(a.to)));
});
auth('addAnswer', (p, ctx, me) => {
  const u = target(p, 'userRdid', me);
  if (!['Yes', 'No', 'Maybe'].includes(p.answer)) fail('answer', 'Please answer Yes, No or Maybe.');
  const mineTo = db.asked.filter(a => a.to === me.id && a.from === u.id);
  const a = mineTo.find(x => String(x.id) === String(p.qid)) || mineTo.find(x => x.qid === String(p.qid) && !x.reply);
  if (!a) fail('qid', 'Question not found.');
  Object.assign(a, { reply: p.answer, answerSeen: false });
  return { answer: a.reply, user: u.id };
});
auth('deleteMyQuestions', (p, ctx, me) => {
  const a = db.asked.find(x => String(x.id) === String(p.userRdid) && (x.to === me.id || x.from === me.id));
  if (!a) fail('id', 'Question not found.');
  a.hiddenFor.push(me.id); return true;
});

// ---- 9. store ---------------------------------------------------------------------------------
auth('buyBoost', (p, ctx, me) => {
  if (S.isBoosted(me)) fail('boost', 'boost_active');
  if (me.credits < S.PRICES.boost) fail('credits', 'You do not have enough credits.');
  me.credits -= S.PRICES.boost; me.boostUntil = now() + S.BOOST_SECONDS;
  return String(me.credits);
});
auth('profileUserGetAutoUpgrade', (p, ctx, me) => ({ isAbo: S.isVip(me) ? me.abo : '', isAutoUpgrade: me.autoUpgrade }));
auth('profileDeactivateMembership', (p, ctx, me) => { if (!S.isVip(me)) fail('membership', 'You have no membership.'); me.autoUpgrade = 'No'; return true; });
const packages = kind => () => S.PACKAGES.filter(x => x.kind === kind).map(({ packageId, amount }) => ({ packageId, amount }));
open('get_app_credit_packages', packages('credit'));
open('get_app_membership_packages', packages('membership'));
open('get_app_boosting_packages', packages('boost'));
// Orders are signed by the billing stand-in (stubs/billing, BillingClient.SIGNING_KEY) as Play signs them:
// only an order it completed passes, whatever JSON is sent.
const PLAY_SIGNING_KEY = 'billing-stand-in-signing-key';
const signed = p => crypto.createHmac('sha256', PLAY_SIGNING_KEY).update(p.originalJson || '').digest('base64') === p.signature;
auth('validate_app_order', (p, ctx, me) => {
  if (!signed(p)) fail('signature', 'The purchase is not signed by Google Play.');
  let order = {}, sku = {};
  try { order = JSON.parse(p.originalJson || '{}'); } catch (e) { fail('originalJson', 'The purchase data cannot be read.'); }
  try { sku = JSON.parse(p.skuDetails || '{}'); } catch (e) { /* optional */ }
  const productId = order.productId || (order.productIds || [])[0] || sku.productId;
  const pack = S.PACKAGES.find(x => x.packageId === productId);
  if (!pack) fail('product', 'Unknown product.');
  const key = order.orderId || order.purchaseToken;
  if (!key) fail('order', 'The purchase has no order id.');
  if (!db.orders.some(o => o.key === key)) { // a purchase is credited once; validating it again only reports the balance
    db.orders.push({ key, orderId: order.orderId || '', user: me.id, sku: productId, token: order.purchaseToken || '', ts: now() });
    if (pack.kind === 'credit') me.credits += pack.amount;
    if (pack.kind === 'membership') Object.assign(me, { membership: 1, vipUntil: Math.max(now(), me.vipUntil) + pack.amount * 30 * 86400, abo: 'Google', autoUpgrade: 'Yes' });
    if (pack.kind === 'boost') me.boostUntil = Math.max(now(), me.boostUntil) + S.BOOST_SECONDS;
  }
  return top({ data: { productId, kind: pack.kind }, credits: String(me.credits) });
});
open('get_msd_user', p => {
  const o = db.orders.find(x => x.orderId === p.orderId); if (!o) fail('order', 'Unknown order.');
  const u = byId(o.user); return { rdid: u.rdid, pseudonym: u.pseudonym, sku: o.sku };
});

// ---- 10. settings / account -------------------------------------------------------------------
auth('changePassword', (p, ctx, me) => {
  if (me.pwd !== hash(p.old_pwd || '')) fail('old_pwd', 'The current password is wrong.');
  if (!/^.{5,20}$/.test(p.new_pwd || '')) fail('new_pwd', 'The password needs 5 to 20 characters.');
  if (p.new_pwd !== p.new_pwd_rep) fail('new_pwd_rep', 'The passwords do not match.');
  me.pwd = hash(p.new_pwd); return true;
});
auth('changeLanguage', (p, ctx, me) => { if (!LANGUAGES.includes(p.language)) fail('language', 'Unknown language.'); me.lang = p.language; return me.lang; });
auth('addMeasurement', (p, ctx, me) => { if (!['km', 'mi'].includes(p.measurement)) fail('measurement', 'Unknown unit.'); me.milesorkm = p.measurement; return me.milesorkm; });
auth('addSeparator', (p, ctx, me) => { const t = { dc: '.', cd: ',' }[p.separator]; if (!t) fail('separator', 'Unknown format.'); me.tsep = t; return p.separator; });
auth('getDeviceToken', (p, ctx, me) => { const d = db.devices.find(x => x.user === me.id && x.token === p.token); return d ? d.status : 'Inactive'; });
auth('setDeviceToken', (p, ctx, me) => {
  if (!p.token || !['Active', 'Inactive'].includes(p.setIt)) fail('setIt', 'Unknown setting.');
  const d = db.devices.find(x => x.token === p.token);
  if (d) Object.assign(d, { user: me.id, status: p.setIt }); else db.devices.push({ user: me.id, token: p.token, device: 'ANDROID', ver: 3, status: p.setIt });
  return p.setIt;
});
auth('profileDeactivate', (p, ctx, me) => { me.status = 'deactivated'; return true; });
auth('profileDeactivateDelete', (p, ctx, me) => {
  me.status = 'deleted';
  for (const [t, id] of db.tokens) if (id === me.id) db.tokens.delete(t);
  return true;
});
auth('updateCounterList', (p, ctx, me) => {
  const from = r => visible(me, byId(r.from));
  return {
    visit: db.visits.some(v => v.to === me.id && !v.seen && from(v)),
    message: db.messages.some(m => m.to === me.id && !m.read && !m.deleted && !m.hiddenFor.includes(me.id) && from(m)),
    kiss: db.kisses.some(k => k.to === me.id && !k.seen && from(k)),
    fav: db.favs.some(f => f.to === me.id && !f.seen && from(f)),
    question: db.asked.some(a => a.to === me.id && !a.seen && !a.hiddenFor.includes(me.id) && from(a)),
    answer: db.asked.some(a => a.from === me.id && a.reply && !a.answerSeen),
    openinquire: db.inquiries.some(i => i.to === me.id && i.state === 'open' && !i.seen && from(i)),
    acceptedinquire: db.inquiries.some(i => i.from === me.id && i.state === 'accepted' && !i.seenAccepted),
    maintenance: db.maintenance,
  };
});

// ---- dispatch ---------------------------------------------------------------------------------
// -> { status, body (object for the envelope) }
function handle(name, p, ctx) {
  const h = H[name];
  if (!h) return { status: 404, body: { error: true, data: 'endpoint', errortxt: `Unknown endpoint ${name}` } };
  try {
    let me;
    if (h.auth) {
      me = userByAuth(p.auth);
      if (!me || !['active'].includes(me.status)) fail(me && me.status === 'blocked' ? 'Blocked' : 'auth', 'Please log in again.');
    }
    const r = h.fn(p, ctx, me);
    return { status: 200, body: r instanceof Top ? Object.assign({ error: false }, r.fields) : { error: false, data: r === undefined ? null : r } };
  } catch (e) {
    if (!(e instanceof ApiError)) { ctx.log(`[error] ${name}: ${e.stack}`); return { status: 500, body: { error: true, data: 'server', errortxt: String(e.message) } }; }
    return { status: 200, body: { error: true, data: e.code, errortxt: e.message } };
  }
}

module.exports = { handle, names: Object.keys(H) };
